// Stand-in for PreviewSeekBar's PreviewTimeBar: a platform SeekBar (progress in ms) whose user drags reach the
// scrub listeners, the preview listeners and the preview loader, and which shows the frame its previewFrameLayout
// attribute names while the user scrubs.
package com.github.rubensousa.previewseekbar.exoplayer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

import com.github.rubensousa.previewseekbar.PreviewView;
import com.google.android.exoplayer2.ui.TimeBar;

/**
 * Extends the platform SeekBar. The library's PreviewTimeBar extends ExoPlayer's DefaultTimeBar,
 * so that bar's own drawing and attributes do not apply here.
 */
public class PreviewTimeBar extends SeekBar implements TimeBar, PreviewView {

    public interface PreviewLoader {
        void loadPreview(long currentPosition, long max);
    }

    public final List<TimeBar.OnScrubListener> scrubListeners = new ArrayList<>();
    public final List<PreviewView.OnPreviewChangeListener> previewListeners = new ArrayList<>();
    public PreviewLoader previewLoader;
    public final int previewFrameLayoutId;
    public FrameLayout previewFrameLayout;

    public PreviewTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PreviewSeekBar);
        previewFrameLayoutId = a.getResourceId(R.styleable.PreviewSeekBar_previewFrameLayout, View.NO_ID);
        a.recycle();
        // The unplayed track in plain light grey (the theme's is dark and faded, lost on the black player screen).
        setProgressBackgroundTintList(ColorStateList.valueOf(Color.LTGRAY));
        setProgressBackgroundTintMode(PorterDuff.Mode.SRC);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                showPreviewFrame(true);
                for (TimeBar.OnScrubListener l : scrubListeners) {
                    l.onScrubStart(PreviewTimeBar.this, getProgress());
                }
                for (PreviewView.OnPreviewChangeListener l : previewListeners) {
                    l.onStartPreview(PreviewTimeBar.this, getProgress());
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                for (TimeBar.OnScrubListener l : scrubListeners) {
                    l.onScrubMove(PreviewTimeBar.this, progress);
                }
                if (previewLoader != null) {
                    previewLoader.loadPreview(progress, getMax());
                }
                for (PreviewView.OnPreviewChangeListener l : previewListeners) {
                    l.onPreview(PreviewTimeBar.this, progress, true);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                showPreviewFrame(false);
                for (TimeBar.OnScrubListener l : scrubListeners) {
                    // canceled is always false here. ExoPlayer's DefaultTimeBar passes true when
                    // the scrub is cancelled, for example by a cancelled touch.
                    l.onScrubStop(PreviewTimeBar.this, getProgress(), false);
                }
                for (PreviewView.OnPreviewChangeListener l : previewListeners) {
                    l.onStopPreview(PreviewTimeBar.this, getProgress());
                }
            }
        });
    }

    public void showPreviewFrame(boolean show) {
        if (previewFrameLayout == null) {
            previewFrameLayout = findPreviewFrameLayout();
        }
        if (previewFrameLayout != null) {
            // Only shows or hides the frame where it is laid out. PreviewSeekBar animates the
            // frame and moves it along to follow the thumb.
            previewFrameLayout.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    // Looked up from the parent as the library does, and on up, since the frame may sit beside the bar's row.
    public FrameLayout findPreviewFrameLayout() {
        for (ViewParent parent = getParent(); parent instanceof View && previewFrameLayoutId != View.NO_ID; parent = parent.getParent()) {
            View frame = ((View) parent).findViewById(previewFrameLayoutId);
            if (frame instanceof FrameLayout) {
                return (FrameLayout) frame;
            }
        }
        return null;
    }

    public void addListener(TimeBar.OnScrubListener listener) {
        scrubListeners.add(listener);
    }

    public void addOnPreviewChangeListener(PreviewView.OnPreviewChangeListener listener) {
        previewListeners.add(listener);
    }

    public void setPreviewLoader(PreviewLoader loader) {
        previewLoader = loader;
    }

    public void setDuration(long durationMs) {
        setMax((int) durationMs);
    }

    public void setPosition(long positionMs) {
        setProgress((int) positionMs);
    }
}
