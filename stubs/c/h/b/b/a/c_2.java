// Stand-in for the ads SDK's AdLoader: a plain stand-in; every load answers no fill (3) through the ad listener,
// posted on the main thread.
package c.h.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.Hba;

public class c_2 {

    public final Hba loader;

    public c_2(Context context, Hba loader) {
        this.loader = loader;
    }

    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loader.adListener != null) {
                loader.adListener.a.a(3);
            }
        });
    }
}
