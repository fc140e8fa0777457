// Stand-in for Picasso's Request: the Uri to load (e) and the network policy (d).
package c.k.a;

import android.net.Uri;

public class I {

    public final int d;
    public final Uri e;

    public I(Uri uri, int networkPolicy) {
        this.d = networkPolicy;
        this.e = uri;
    }
}
