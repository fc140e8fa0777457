// Stand-in for Glide's RequestManagerRetriever: gives the request manager for an activity.
package c.d.a.d;

import android.app.Activity;
import android.content.Context;

import c.d.a.n;

public class o {

    public final Context a;

    public o(Context context) {
        this.a = context;
    }

    public n a(Activity activity) {
        return new n(activity);
    }
}
