// Stand-in for ExoPlayer's Timeline (a value type the listener callbacks name).
package com.google.android.exoplayer2;

public class Timeline {
}
