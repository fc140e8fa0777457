// Stand-in for the ads SDK's wrapper of an AdListener.
package com.google.android.gms.internal.ads;

import c.h.b.b.a.b_2;

public class fba {

    public final b_2 a;

    public fba(b_2 listener) {
        this.a = listener;
    }
}
