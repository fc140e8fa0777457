// Stand-in for ExoPlayer's BaseMediaSource: keeps the listeners it reports to (field b) and removes them (a).
package c.h.b.a.h;

public abstract class a_2 implements j {

    public final t b = new t();

    public void a(c.h.b.a.a.a listener) {
        b.a.remove(listener);
    }
}
