// Stand-in for ExoPlayer's Timeline (a value type the listener callbacks name).
package c.h.b.a;

public class H {
}
