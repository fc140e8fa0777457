// Stand-in for AndroidX FragmentTransaction: wraps the platform android.app.FragmentTransaction.
package androidx.fragment.app;

import android.app.Fragment;

@SuppressWarnings("deprecation")
public class FragmentTransaction {
    public final android.app.FragmentTransaction transaction;

    public FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Puts the fragment into the container view in place of the fragments it held. */
    public FragmentTransaction replace(int containerId, Fragment fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    /** Adds the fragment without a container. */
    public FragmentTransaction add(Fragment fragment, String tag) {
        transaction.add(fragment, tag);
        return this;
    }

    /** Commits. */
    public int commit() {
        return transaction.commit();
    }

    /** Commits even after the activity saved its state; dropped once it is destroyed. */
    public int commitAllowingStateLoss() {
        return transaction.commitAllowingStateLoss();
    }
}
