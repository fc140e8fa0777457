// Stand-in for the ads SDK's wrapper of a native-ad loaded listener.
package c.h.b.b.f.a;

import c.h.b.b.a.b.j;

public class mb {

    public final j.b_2 a;

    public mb(j.b_2 listener) {
        this.a = listener;
    }
}
