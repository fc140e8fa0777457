// Stand-in for the ads SDK's InterstitialAd: a plain stand-in; loads answer no fill, it never reports loaded.
package c.h.b.b.a;

import android.content.Context;

import com.google.android.gms.internal.ads.Uba;

public class i {

    public final Uba a = new Uba();

    public i(Context context) {
    }

    // no ad fills here, whatever the unit
    public void a(String adUnitId) {
    }

    public void a(b_2 listener) {
        a.listener = listener;
    }

    // loaded
    public boolean a() {
        return false;
    }
}
