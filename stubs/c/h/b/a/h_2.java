// Stand-in for ExoPlayer's ExoPlaybackException: the error reported to listeners; getCause() is the real cause.
package c.h.b.a;

public class h_2 extends Exception {

    public h_2(Throwable cause) {
        super(cause);
    }
}
