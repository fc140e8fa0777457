// Stand-in for the ads SDK's wrapper of a native-ad loaded listener (plumbing: no ad fills here, so it is never told).
package com.google.android.gms.internal.ads;

import c.h.b.b.a.b.j;

public class mb {

    public mb(j.b_2 listener) {
    }
}
