// Stand-in for ExoPlayer's DefaultDataSourceFactory (plumbing: the stand-in player reads the file's Uri itself).
package c.h.b.a.l;

import android.content.Context;

public class n implements g.a_2 {

    public n(Context context, String userAgent) {
    }
}
