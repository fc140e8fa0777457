// Stand-in for AndroidX AppCompatActivity: the platform Activity with its action bar, fragment manager and up/back hooks.
package b.b.a;

import android.app.ActionBar;
import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import b.l.a.o;

public class m extends Activity {

    /** The default back behaviour, for subclasses that override onBackPressed. */
    public final BackDispatcher e_4 = new BackDispatcher();

    /** Installs the toolbar as this activity's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null when the activity has none. */
    public ActionBarCompat s() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBarCompat(bar);
    }

    @SuppressWarnings("deprecation")
    public o o() {
        return new o(getFragmentManager());
    }

    /** Up pressed; subclasses override. The default is the platform's up navigation. */
    public boolean u() {
        return super.onNavigateUp();
    }

    @Override
    public boolean onNavigateUp() {
        return u();
    }

    public class BackDispatcher {
        @SuppressWarnings("deprecation")
        public void a() {
            m.super.onBackPressed();
        }
    }
}
