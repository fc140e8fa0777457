// Stand-in for AndroidX FragmentManager: wraps the platform android.app.FragmentManager.
package b.l.a;

import android.app.FragmentManager;

@SuppressWarnings("deprecation")
public class o {
    public final FragmentManager manager;

    public o(FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public D a() {
        return new D(manager.beginTransaction());
    }
}
