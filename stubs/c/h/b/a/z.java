// Stand-in for ExoPlayer's Player interface: the type the views take, and its event listener.
package c.h.b.a;

public interface z {

    interface b_2 {
        void a(H timeline, Object manifest, int reason);

        void a(c.h.b.a.h.B trackGroups, c.h.b.a.j.j trackSelections);

        void a(boolean isLoading);

        void a(boolean playWhenReady, int playbackState);

        void b(int repeatMode);

        void b(boolean shuffleModeEnabled);

        void a(h_2 error);

        void a(int reason);

        void a(x playbackParameters);

        void i();
    }
}
