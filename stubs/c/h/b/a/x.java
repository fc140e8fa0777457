// Stand-in for ExoPlayer's PlaybackParameters (a value type the listener callbacks name).
package c.h.b.a;

public class x {
}
