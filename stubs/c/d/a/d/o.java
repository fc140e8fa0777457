// Stand-in for Glide's RequestManagerRetriever: gives the request manager for an activity.
package c.d.a.d;

import android.app.Activity;

import c.d.a.n;

public class o {

    public n a(Activity activity) {
        return new n(activity);
    }
}
