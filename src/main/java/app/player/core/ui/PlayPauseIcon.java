/*
 * Draws a coloured shape in the centre of its bounds, switching between a triangle and a square
 * through showPlay and showPause; each of these asks for a redraw. Alpha and colour filter go to
 * the one shared Paint, so they affect both shapes.
 */
package app.player.core.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Play/pause drawable of the player screen and the popup: a plain placeholder, a green triangle
 * for play and a red square for pause.
 */
public class PlayPauseIcon extends Drawable {
    // Dark enough to read on the white play button and light enough on the popup's video (each above 4:1).
    public static final int PLAY_COLOR = 0xFF388E3C;
    public static final int PAUSE_COLOR = 0xFFD32F2F;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean pause = false;

    public void showPause(boolean animate) {
        pause = true;
        invalidateSelf();
    }

    public void showPlay(boolean animate) {
        pause = false;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The shape is half the smaller side, centred: bounds of 100 by 60 give a size of 30,
        // starting 15 pixels left of and above the centre.
        int size = Math.min(bounds.width(), bounds.height()) / 2;
        int left = bounds.centerX() - size / 2;
        int top = bounds.centerY() - size / 2;
        if (pause) {
            paint.setColor(PAUSE_COLOR);
            canvas.drawRect(left, top, left + size, top + size, paint);
        } else {
            paint.setColor(PLAY_COLOR);
            Path triangle = new Path();
            // The points are left top, right middle and left bottom, so the triangle points right.
            triangle.moveTo(left, top);
            triangle.lineTo(left + size, top + size / 2f);
            triangle.lineTo(left, top + size);
            triangle.close();
            canvas.drawPath(triangle, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent, because only part of the bounds is painted.
        return PixelFormat.TRANSLUCENT;
    }
}
