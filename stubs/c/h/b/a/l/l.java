// Stand-in for ExoPlayer's DefaultBandwidthMeter (plumbing: nothing is streamed, nothing measured).
package c.h.b.a.l;

public class l {
}
