// Stand-in for ExoPlayer's DefaultDataSourceFactory: keeps the context and user agent.
package c.h.b.a.l;

import android.content.Context;

public class n implements g.a_2 {

    public final Context a;
    public final String b;

    public n(Context context, String userAgent) {
        this.a = context;
        this.b = userAgent;
    }
}
