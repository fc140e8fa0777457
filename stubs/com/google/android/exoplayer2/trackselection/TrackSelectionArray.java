// Stand-in for ExoPlayer's TrackSelectionArray (a value type the listener callbacks name).
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
