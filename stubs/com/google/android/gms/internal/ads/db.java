// Stand-in for the ads SDK's unified native ad implementation: its internal ad (a) and icon image (c_4).
// No load ever fills here, so none is made.
package com.google.android.gms.internal.ads;

import c.h.b.b.a.b.j;

public abstract class db extends j {

    public Ya a;
    public Za c_4;
}
