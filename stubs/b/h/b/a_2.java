// Stand-in for AndroidX ContextCompat: permission check and colour through the platform Context.
package b.h.b;

import android.content.Context;

public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static int a(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
