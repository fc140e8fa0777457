// Stand-in for AndroidX ActivityCompat: requests runtime permissions through the platform Activity.
package b.h.a;

import android.app.Activity;

public class b_2 {
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
