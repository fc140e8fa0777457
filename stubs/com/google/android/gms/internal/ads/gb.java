// Stand-in for the ads SDK's media content wrapper (plumbing: no ad fills here, so no media is shown).
package com.google.android.gms.internal.ads;

public class gb {

    public gb(Object mediaContent) {
    }
}
