// Stand-in for AndroidX FragmentTransaction: wraps the platform android.app.FragmentTransaction.
package b.l.a;

import android.app.Fragment;
import android.app.FragmentTransaction;

@SuppressWarnings("deprecation")
public class D {
    public final FragmentTransaction transaction;

    public D(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Puts the fragment into the container view in place of the fragments it held. */
    public D a(int containerId, Fragment fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    /** Adds the fragment without a container. */
    public D a(Fragment fragment, String tag) {
        transaction.add(fragment, tag);
        return this;
    }

    /** Commits. */
    public int a() {
        return transaction.commit();
    }

    /** Commits even after the activity saved its state; dropped once it is destroyed. */
    public int b() {
        return transaction.commitAllowingStateLoss();
    }
}
