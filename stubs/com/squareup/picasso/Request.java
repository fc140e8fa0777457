// Stand-in for Picasso's Request: the Uri to load and the network policy.
package com.squareup.picasso;

import android.net.Uri;

public class Request {

    public final int networkPolicy;
    public final Uri uri;

    public Request(Uri uri, int networkPolicy) {
        this.networkPolicy = networkPolicy;
        this.uri = uri;
    }
}
