// Stand-in for PreviewSeekBar's PreviewView interface and its listener.
package com.github.rubensousa.previewseekbar;

public interface PreviewView {

    interface OnPreviewChangeListener {
        // start preview
        void a(PreviewView previewView, int progress);

        // preview moved
        void a(PreviewView previewView, int progress, boolean fromUser);

        // stop preview
        void b(PreviewView previewView, int progress);
    }
}
