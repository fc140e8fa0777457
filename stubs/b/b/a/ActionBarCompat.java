// Stand-in for AndroidX ActionBar: forwards to the platform action bar.
package b.b.a;

import android.app.ActionBar;

public class ActionBarCompat {
    public final ActionBar bar;

    public ActionBarCompat(ActionBar bar) {
        this.bar = bar;
    }

    /** Title. */
    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    /** Show home. */
    public void c(boolean show) {
        bar.setDisplayShowHomeEnabled(show);
    }

    /** Home as up. */
    public void d(boolean up) {
        bar.setDisplayHomeAsUpEnabled(up);
    }
}
