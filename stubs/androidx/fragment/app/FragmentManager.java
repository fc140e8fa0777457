// Stand-in for AndroidX FragmentManager: wraps the platform android.app.FragmentManager.
package androidx.fragment.app;

@SuppressWarnings("deprecation")
public class FragmentManager {
    public final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }
}
