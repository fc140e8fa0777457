// Stand-in for the ads SDK's internal ad request (what an AdRequest hands to loaders); carries nothing.
package com.google.android.gms.internal.ads;

public class Tba {
}
