// Stand-in for GeometricProgressView: a polygon cut into figures around the centre whose alpha pulses in turn.
package net.bohush.geometricprogressview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import app.ui.progress.FigureAlphaListener;
import app.ui.progress.FigureFadeListener;
import app.ui.progress.FigureShape;
import app.ui.progress.FigureType;
import app.ui.progress.GeometricProgressViewStyleable;

import java.util.ArrayList;
import java.util.List;

public class GeometricProgressView extends View {
    /**
     * Every setting is read once from XML and then stays final; the library's view can also change
     * colour, duration, angles, type and padding through setters, which this stub lacks.
     */
    private final int color;
    private final int duration;
    private final int figurePadding;
    private final int numberOfAngles;
    private final FigureType type;
    private final List<FigureShape> figures = new ArrayList<>();
    private final List<ValueAnimator> animators = new ArrayList<>();

    public GeometricProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, GeometricProgressViewStyleable.GeometricProgressView);
        color = a.getColor(GeometricProgressViewStyleable.GeometricProgressView_gp_color, Color.GRAY);
        duration = a.getInt(GeometricProgressViewStyleable.GeometricProgressView_gp_duration, 800);
        figurePadding = a.getDimensionPixelSize(GeometricProgressViewStyleable.GeometricProgressView_gp_figure_padding, 0);
        numberOfAngles = Math.max(3, a.getInt(GeometricProgressViewStyleable.GeometricProgressView_gp_number_of_angles, 6));
        type = FigureType.values()[a.getInt(GeometricProgressViewStyleable.GeometricProgressView_gp_type, FigureType.KITE.ordinal())];
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildFigures(w, h);
        startAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (FigureShape figure : figures) {
            canvas.drawPath(figure.path, figure.paint);
        }
    }

    /**
     * A regular polygon with numberOfAngles corners around the centre, cut into one triangle
     * (centre, corner, next corner) or one kite (centre, half edge, corner, half edge) per corner.
     */
    private void buildFigures(int w, int h) {
        figures.clear();
        float width = w - getPaddingLeft() - getPaddingRight();
        float height = h - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        float radius = Math.min(width, height) / 2;
        PointF[] corners = new PointF[numberOfAngles];
        for (int i = 0; i < numberOfAngles; i++) {
            double angle = -Math.PI / 2 + 2 * Math.PI * i / numberOfAngles;
            corners[i] = new PointF(cx + radius * (float) Math.cos(angle), cy + radius * (float) Math.sin(angle));
        }
        PointF centre = new PointF(cx, cy);
        for (int i = 0; i < numberOfAngles; i++) {
            PointF corner = corners[i];
            PointF next = corners[(i + 1) % numberOfAngles];
            PointF[] points;
            if (type == FigureType.TRIANGLE) {
                points = new PointF[] {centre, corner, next};
            } else {
                PointF previous = corners[(i + numberOfAngles - 1) % numberOfAngles];
                points = new PointF[] {centre, middle(previous, corner), corner, middle(corner, next)};
            }
            figures.add(new FigureShape(shrunkPath(points), color, 255));
        }
    }

    private static PointF middle(PointF a, PointF b) {
        return new PointF((a.x + b.x) / 2, (a.y + b.y) / 2);
    }

    /** The figure's outline with every point moved figurePadding towards the figure's own centre. */
    private Path shrunkPath(PointF[] points) {
        float mx = 0;
        float my = 0;
        for (PointF p : points) {
            mx += p.x / points.length;
            my += p.y / points.length;
        }
        Path path = new Path();
        for (int i = 0; i < points.length; i++) {
            float dx = mx - points[i].x;
            float dy = my - points[i].y;
            float length = (float) Math.hypot(dx, dy);
            float step = length == 0 ? 0 : Math.min(figurePadding, length) / length;
            float x = points[i].x + dx * step;
            float y = points[i].y + dy * step;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    /**
     * All figures fade in together (FigureFadeListener), then each one fades out and back in
     * forever, one after another (FigureAlphaListener).
     */
    private void startAnimation() {
        stopAnimation();
        if (!isAttachedToWindow()) {
            return;
        }
        for (int i = 0; i < figures.size(); i++) {
            FigureShape figure = figures.get(i);
            ValueAnimator fadeIn = ValueAnimator.ofInt(0, 255);
            fadeIn.setDuration(duration);
            fadeIn.addUpdateListener(new FigureFadeListener(this, figure));
            animators.add(fadeIn);

            ValueAnimator pulse = ValueAnimator.ofInt(255, 0);
            pulse.setDuration(duration);
            pulse.setStartDelay(duration + (long) duration * i / figures.size());
            pulse.setRepeatCount(ValueAnimator.INFINITE);
            pulse.setRepeatMode(ValueAnimator.REVERSE);
            pulse.addUpdateListener(new FigureAlphaListener(this, figure));
            animators.add(pulse);
        }
        for (ValueAnimator animator : animators) {
            animator.start();
        }
    }

    private void stopAnimation() {
        for (ValueAnimator animator : animators) {
            animator.cancel();
        }
        animators.clear();
    }
}
