// Stand-in for Picasso: starts a request for a URL; loads run on a background executor through the request
// handler z (HTTP GET by r, download stats in N).
package c.k.a;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import network.loader.J;

public class D {

    public enum b_2 {
        DISK,
        NETWORK
    }

    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public final Context context;
    public final z requestHandler = new z(new r(), new N());

    public D(Context context) {
        this.context = context;
    }

    public static D a(Context context) {
        return new D(context.getApplicationContext());
    }

    public J a(String url) {
        return new J(this, url);
    }
}
