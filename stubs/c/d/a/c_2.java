// Stand-in for Glide's Glide class: entry points to a request manager.
package c.d.a;

import android.content.Context;

import c.d.a.d.o;

public class c_2 {

    public static n d(Context context) {
        return new n(context);
    }

    public static o c(Context context) {
        return new o();
    }
}
