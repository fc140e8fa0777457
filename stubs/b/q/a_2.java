// Stand-in for AndroidX MultiDex: nothing to install on this platform (plain stand-in).
package b.q;

import android.content.Context;

public class a_2 {
    public static void b(Context context) {
    }
}
