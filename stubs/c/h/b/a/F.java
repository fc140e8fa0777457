// Stand-in for ExoPlayer's SimpleExoPlayer: renders nothing; hands every call to its state keeper p.
package c.h.b.a;

import android.os.Handler;
import android.os.Looper;

public class F implements z {

    public final Handler c_4 = new Handler(Looper.getMainLooper());
    public final p b;
    public final c.h.b.a.a.a j = new c.h.b.a.a.a();
    public c.h.b.a.h.j o;

    public F(g_2 renderersFactory, c.h.b.a.j.d_2 trackSelector, e_2 loadControl, Object drmSessionManager) {
        b = new p(renderersFactory.a, c_4);
    }

    public void a(z.b_2 listener) {
        b.a(listener);
    }

    public boolean d() {
        return b.playWhenReady;
    }

    public boolean a() {
        return b.playWhenReady && b.k() == 3;
    }

    public boolean q() {
        return b.shuffle;
    }

    public int p() {
        return b.repeatMode;
    }

    public int k() {
        return b.k();
    }

    public long getCurrentPosition() {
        return b.getCurrentPosition();
    }

    public void a(long positionMs) {
        b.a(positionMs);
    }
}
