// Stand-in for ExoPlayer's DefaultLoadControl (plumbing: the stand-in player buffers nothing).
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
