/*
 * Singleton button callback that dismisses its dialog on any press. VideoListAdapter uses it as
 * the delete prompt's negative action.
 */
package app.adapters;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class DismissDialogListener implements MaterialDialog.SingleButtonCallback {
    private DismissDialogListener() {
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    static {
        // Created once when the class loads, and the private constructor keeps INSTANCE the only
        // instance.
        DismissDialogListener dismissdialoglistener = new DismissDialogListener();
        INSTANCE = dismissdialoglistener;
    }

    public static final DismissDialogListener INSTANCE;
}
