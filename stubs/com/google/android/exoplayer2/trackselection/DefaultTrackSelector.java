// Stand-in for ExoPlayer's DefaultTrackSelector (plumbing: the stand-in player selects no tracks).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {

    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
    }
}
