// Stand-in for AndroidX AppCompatActivity: the platform Activity with its action bar, fragment manager and up/back hooks.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {

    /** The default back behaviour, for subclasses that override onBackPressed. */
    public final OnBackPressedDispatcher mOnBackPressedDispatcher = new OnBackPressedDispatcher();

    /** Installs the toolbar as this activity's action bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null when the activity has none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    @SuppressWarnings("deprecation")
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    /** Up pressed; subclasses override. The default is the platform's up navigation. */
    public boolean onSupportNavigateUp() {
        return super.onNavigateUp();
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }

    public class OnBackPressedDispatcher {
        @SuppressWarnings("deprecation")
        public void onBackPressed() {
            // Holds no registered callbacks, unlike AndroidX's OnBackPressedDispatcher, which runs
            // enabled callbacks before falling back to the activity.
            AppCompatActivity.super.onBackPressed();
        }
    }
}
