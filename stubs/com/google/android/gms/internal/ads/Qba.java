// Stand-in for the ads SDK's ad client factory: makes a native ad loader builder for an ad unit.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class Qba {

    public Hba a(Context context, String adUnitId, fe adapterCreator) {
        return new Hba();
    }
}
