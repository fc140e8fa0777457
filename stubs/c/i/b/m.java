// Stand-in for Ion: starts a request builder for a context.
package c.i.b;

import android.content.Context;

public class m {

    public static C a(Context context) {
        return new C();
    }
}
