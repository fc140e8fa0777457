// Stand-in for AndroidX DialogFragment: the platform android.app.DialogFragment.
package b.l.a;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

@SuppressWarnings("deprecation")
public class e_2 extends DialogFragment {
    /** Cancelable. */
    public boolean ga = true;
    /** Shows as a dialog. */
    public boolean ha = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the platform restores its own saved values.
        if (savedInstanceState == null) {
            setCancelable(ga);
            setShowsDialog(ha);
        }
    }

    /** Makes the dialog. */
    public Dialog f(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return f(savedInstanceState);
    }

    public String a(int resId) {
        return getString(resId);
    }
}
