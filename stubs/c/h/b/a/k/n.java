// Stand-in for ExoPlayer's TimeBar interface and its scrub listener (a_2).
package c.h.b.a.k;

public interface n {

    interface a_2 {
        // scrub start
        void b(n timeBar, long position);

        // scrub move
        void a(n timeBar, long position);

        // scrub stop
        void a(n timeBar, long position, boolean canceled);
    }
}
