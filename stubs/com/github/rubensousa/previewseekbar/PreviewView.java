// Stand-in for PreviewSeekBar's PreviewView interface and its listener.
package com.github.rubensousa.previewseekbar;

public interface PreviewView {

    interface OnPreviewChangeListener {
        // start preview
        void onStartPreview(PreviewView previewView, int progress);

        // preview moved
        void onPreview(PreviewView previewView, int progress, boolean fromUser);

        // stop preview
        void onStopPreview(PreviewView previewView, int progress);
    }
}
