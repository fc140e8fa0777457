/*
 * Singleton button callback that closes the dialog whose button was pressed, whichever action it
 * was.
 */
package app.adapters;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class CancelDismissListener implements MaterialDialog.SingleButtonCallback {
    private CancelDismissListener() {
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    static {
        // Built once in the static initializer, and the private constructor prevents any other
        // instance.
        CancelDismissListener cancelDismissListener = new CancelDismissListener();
        INSTANCE = cancelDismissListener;
    }

    public static final CancelDismissListener INSTANCE;
}
