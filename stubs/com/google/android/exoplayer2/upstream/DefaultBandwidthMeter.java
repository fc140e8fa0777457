// Stand-in for ExoPlayer's DefaultBandwidthMeter (plumbing: nothing is streamed, nothing measured).
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
}
