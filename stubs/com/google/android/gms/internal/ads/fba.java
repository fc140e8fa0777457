// Stand-in for the ads SDK's wrapper of an AdListener.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;

public class fba {

    public final AdListener a;

    public fba(AdListener listener) {
        this.a = listener;
    }
}
