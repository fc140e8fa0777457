// Stand-in for Picasso's Request: the Uri to load (e) and the network policy (d).
package com.squareup.picasso;

import android.net.Uri;

public class Request {

    public final int d;
    public final Uri e;

    public Request(Uri uri, int networkPolicy) {
        this.d = networkPolicy;
        this.e = uri;
    }
}
