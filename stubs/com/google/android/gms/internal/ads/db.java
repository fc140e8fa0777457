// Stand-in for the ads SDK's unified native ad implementation: its internal ad (a) and icon image (c_4).
// No load ever fills here, so none is made.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class db extends UnifiedNativeAd {

    public Ya a;
    public Za c_4;
}
