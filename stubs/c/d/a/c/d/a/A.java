// Stand-in for Glide's VideoDecoder: holds the frame-time option key.
package c.d.a.c.d.a;

public class A {

    public static final String a = "frame_time_micros";
}
