// Stand-in for the ads SDK's AdRequest (built by a_2); field a is the request handed to loaders.
package c.h.b.b.a;

import com.google.android.gms.internal.ads.Tba;

public class d_2 {

    public final Tba a = new Tba();

    public static class a_2 {

        public d_2 a() {
            return new d_2();
        }
    }
}
