// Stand-in for AndroidX MultiDex: nothing to install on this platform (plain stand-in).
package androidx.multidex;

import android.content.Context;

/**
 * Empty body, so it never loads secondary dex files; the MultiDex library does that on devices
 * older than API 21.
 */
public class MultiDex {
    public static void install(Context context) {
    }
}
