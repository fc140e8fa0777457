package app.adapters;

import c.a.a.b_2;
import c.a.a.h;

public final class DismissDialogListener implements h.j {
    private DismissDialogListener() {
    }

    @Override
    public final void a(h dialog, b_2 which) {
        dialog.dismiss();
    }

    static {
        DismissDialogListener dismissdialoglistener = new DismissDialogListener();
        INSTANCE = dismissdialoglistener;
    }

    public static final DismissDialogListener INSTANCE;
}
