// Stand-in for MaterialIconLib's MaterialIconView: an ImageView showing a placeholder per icon value
// (a solid circle in the icon's own colour with its name on it), tinted by setColor.
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.resources.AttrIds;

public class MaterialIconView extends ImageView {
    private final int size;

    public MaterialIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.MaterialIconViewFormat);
        int icon = a.getInt(AttrIds.MaterialIconViewFormat_materialIcon, -1);
        int color = a.getColor(AttrIds.MaterialIconViewFormat_materialIconColor, Color.WHITE);
        size = a.getDimensionPixelSize(AttrIds.MaterialIconViewFormat_materialIconSize,
                Math.round(24 * context.getResources().getDisplayMetrics().density));
        a.recycle();
        setColor(color);
        if (icon >= 0) {
            setIcon(MaterialDrawableBuilder.IconValue.values()[icon]);
        }
    }

    public void setIcon(MaterialDrawableBuilder.IconValue icon) {
        // The library draws the icon's glyph from its bundled icon font; this stub draws a filled
        // circle with a short word instead.
        setImageDrawable(new IconDrawable(icon, size));
    }

    /** Tints the placeholder (multiplied, so white leaves the icon's own colour). */
    public void setColor(int color) {
        // The library makes this the glyph's own colour, so it shows exactly as given; here it
        // multiplies the placeholder's colour, and only white leaves that colour unchanged.
        setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    static class IconDrawable extends Drawable {
        private final MaterialDrawableBuilder.IconValue icon;
        private final int size;
        private final Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

        IconDrawable(MaterialDrawableBuilder.IconValue icon, int size) {
            this.icon = icon;
            this.size = size;
            circle.setColor(icon.color);
            text.setColor(Color.WHITE);
            text.setTypeface(Typeface.DEFAULT_BOLD);
            text.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float radius = Math.min(bounds.width(), bounds.height()) / 2f;
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, circle);
            // The word fits inside the circle's width.
            text.setTextSize(radius * 0.7f);
            float width = text.measureText(icon.label);
            if (width > radius * 1.6f) {
                text.setTextSize(radius * 0.7f * radius * 1.6f / width);
            }
            float baseline = bounds.exactCenterY() - (text.ascent() + text.descent()) / 2;
            canvas.drawText(icon.label, bounds.exactCenterX(), baseline, text);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            circle.setAlpha(alpha);
            text.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            circle.setColorFilter(colorFilter);
            text.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @SuppressWarnings("deprecation")
        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
