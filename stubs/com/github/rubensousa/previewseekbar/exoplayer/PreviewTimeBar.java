// Stand-in for PreviewSeekBar's PreviewTimeBar: a platform SeekBar (progress in ms) whose user drags reach the
// scrub listeners, the preview listeners and the preview loader.
package com.github.rubensousa.previewseekbar.exoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

import c.g.a.a.k;
import c.h.b.a.k.n;

public class PreviewTimeBar extends SeekBar implements n, k {

    public interface PreviewLoader {
        void a(long currentPosition, long max);
    }

    public final List<n.a_2> scrubListeners = new ArrayList<>();
    public final List<k.a_2> previewListeners = new ArrayList<>();
    public PreviewLoader previewLoader;

    public PreviewTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                for (n.a_2 l : scrubListeners) {
                    l.b(PreviewTimeBar.this, getProgress());
                }
                for (k.a_2 l : previewListeners) {
                    l.a(PreviewTimeBar.this, getProgress());
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                for (n.a_2 l : scrubListeners) {
                    l.a(PreviewTimeBar.this, progress);
                }
                if (previewLoader != null) {
                    previewLoader.a(progress, getMax());
                }
                for (k.a_2 l : previewListeners) {
                    l.a(PreviewTimeBar.this, progress, true);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                for (n.a_2 l : scrubListeners) {
                    l.a(PreviewTimeBar.this, getProgress(), false);
                }
                for (k.a_2 l : previewListeners) {
                    l.b(PreviewTimeBar.this, getProgress());
                }
            }
        });
    }

    public void a(n.a_2 listener) {
        scrubListeners.add(listener);
    }

    public void a(k.a_2 listener) {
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
