// Stand-in for Glide's RequestManager: starts a request for a path.
package c.d.a;

import android.content.Context;

public class n {

    public final Context a;

    public n(Context context) {
        this.a = context;
    }

    public k a(String path) {
        return new k(a, path);
    }
}
