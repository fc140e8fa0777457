// Stand-in for ExoPlayer's DefaultLoadControl (plumbing: the stand-in player buffers nothing).
package c.h.b.a;

public class e_2 {
}
