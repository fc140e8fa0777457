// Stand-in for AndroidX DialogFragment: the platform android.app.DialogFragment.
package androidx.fragment.app;

import android.os.Bundle;

@SuppressWarnings("deprecation")
public class DialogFragment extends android.app.DialogFragment {
    /** Cancelable. */
    public boolean mCancelable = true;
    /** Shows as a dialog. */
    public boolean mShowsDialog = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the platform restores its own saved values.
        if (savedInstanceState == null) {
            setCancelable(mCancelable);
            setShowsDialog(mShowsDialog);
        }
    }
}
