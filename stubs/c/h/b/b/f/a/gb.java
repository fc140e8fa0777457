// Stand-in for the ads SDK's media content wrapper (plumbing: no ad fills here, so no media is shown).
package c.h.b.b.f.a;

public class gb {

    public gb(Object mediaContent) {
    }
}
