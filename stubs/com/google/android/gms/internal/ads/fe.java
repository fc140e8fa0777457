// Stand-in for the ads SDK's mediation adapter creator (plumbing: no mediation here).
package com.google.android.gms.internal.ads;

public class fe {
}
