// Stand-in for ExoPlayer's DefaultRenderersFactory: renders nothing, only carries the context the player reads files with.
package c.h.b.a;

import android.content.Context;

public class g_2 {

    public final Context a;

    public g_2(Context context) {
        this.a = context;
    }
}
