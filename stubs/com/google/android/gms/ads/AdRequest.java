// Stand-in for the ads SDK's AdRequest (built by Builder); field internalRequest is the request handed to loaders.
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.Tba;

public class AdRequest {

    public final Tba internalRequest = new Tba();

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
