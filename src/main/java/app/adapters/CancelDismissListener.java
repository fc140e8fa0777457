package app.adapters;

import c.a.a.b_2;
import c.a.a.h;

public final class CancelDismissListener implements h.j {
    private CancelDismissListener() {
    }

    @Override
    public final void a(h dialog, b_2 which) {
        dialog.dismiss();
    }

    static {
        CancelDismissListener cancelDismissListener = new CancelDismissListener();
        INSTANCE = cancelDismissListener;
    }

    public static final CancelDismissListener INSTANCE;
}
