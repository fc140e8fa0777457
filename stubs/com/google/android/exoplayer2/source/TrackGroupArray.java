// Stand-in for ExoPlayer's TrackGroupArray (a value type the listener callbacks name).
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
