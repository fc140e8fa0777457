/*
 * Pairs a figure's outline path with a filled, anti-aliased paint built from the given color and
 * alpha.
 */
package app.ui.progress;

import android.graphics.Paint;
import android.graphics.Path;

public class FigureShape {
    public Path path;
    public Paint paint;

    public FigureShape(Path path, int color, int alpha) {
        this.path = path;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(color);
        // Alpha is set after color because setColor also replaces the alpha with the color's own.
        this.paint.setAlpha(alpha);
        this.paint.setStrokeWidth(0.0f);
    }
}
