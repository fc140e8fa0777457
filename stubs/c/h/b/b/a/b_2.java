// Stand-in for the ads SDK's AdListener: a() closed, a(int) failed to load (3: no fill), d() and e() other ad events.
package c.h.b.b.a;

public abstract class b_2 {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void d() {
    }

    public void e() {
    }
}
