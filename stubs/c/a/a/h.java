// Stand-in for MaterialDialogs' MaterialDialog: a platform AlertDialog built from the a_2 builder's fields.
package c.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

public class h extends AlertDialog {
    public final a_2 builder;
    /** The input field, when the builder has an input callback. */
    public EditText input;

    public h(a_2 builder) {
        super(builder.context);
        this.builder = builder;
        setTitle(builder.b_4);
        if (builder.k != null) {
            setMessage(builder.k);
        }
        if (builder.oa != null) {
            input = new EditText(builder.context);
            input.setHint(builder.na);
            input.setText(builder.ma);
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updatePositiveButton();
                }
            });
            FrameLayout box = new FrameLayout(builder.context);
            int padding = (int) (20 * builder.context.getResources().getDisplayMetrics().density);
            box.setPadding(padding, 0, padding, 0);
            box.addView(input);
            setView(box);
        }
        // The platform dismisses the dialog after either button's listener.
        if (builder.m != null) {
            setButton(BUTTON_POSITIVE, builder.m, (dialog, which) -> {
                if (builder.A != null) {
                    builder.A.a(this, b_2.POSITIVE);
                }
                if (builder.oa != null) {
                    builder.oa.a(this, input.getText());
                }
            });
        }
        if (builder.o != null) {
            setButton(BUTTON_NEGATIVE, builder.o, (dialog, which) -> {
                if (builder.B != null) {
                    builder.B.a(this, b_2.NEGATIVE);
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        updatePositiveButton();
    }

    /** Without pa (allow empty), positive is disabled while the input is empty. */
    private void updatePositiveButton() {
        Button positive = getButton(BUTTON_POSITIVE);
        if (input != null && positive != null) {
            positive.setEnabled(builder.pa || input.length() > 0);
        }
    }

    /** Button callback. */
    public interface j {
        void a(h dialog, b_2 which);
    }

    /** Input callback, called with the text on positive. */
    public interface d_2 {
        void a(h dialog, CharSequence input);
    }

    /** Builder: fields are read when the dialog is built. */
    public static class a_2 {
        public final Context context;
        /** Title. */
        public CharSequence b_4;
        /** Content. */
        public CharSequence k;
        /** Positive text. */
        public CharSequence m;
        /** Negative text. */
        public CharSequence o;
        /** Positive callback. */
        public j A;
        /** Negative callback. */
        public j B;
        /** Custom view (the app only checks that none is set). */
        public android.view.View s;
        /** Input callback. */
        public d_2 oa;
        /** Input hint. */
        public CharSequence na;
        /** Input prefill. */
        public CharSequence ma;
        /** Allow empty input. */
        public boolean pa;

        public a_2(Context context) {
            this.context = context;
        }

        /** Builds and shows. */
        public h a() {
            h dialog = new h(this);
            dialog.show();
            return dialog;
        }
    }
}
