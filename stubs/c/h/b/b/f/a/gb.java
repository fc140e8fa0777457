// Stand-in for the ads SDK's media content wrapper.
package c.h.b.b.f.a;

public class gb {

    public final Object a;

    public gb(Object mediaContent) {
        this.a = mediaContent;
    }
}
