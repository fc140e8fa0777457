// Stand-in for ExoPlayer's TrackGroupArray (a value type the listener callbacks name).
package c.h.b.a.h;

public class B {
}
