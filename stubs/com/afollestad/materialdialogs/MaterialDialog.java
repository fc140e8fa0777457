// Stand-in for MaterialDialogs' MaterialDialog: a platform AlertDialog built from the Builder's fields.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Extends the platform AlertDialog here. MaterialDialogs' MaterialDialog extends a plain Dialog
 * subclass, so AlertDialog methods such as getButton are not part of its API.
 */
public class MaterialDialog extends AlertDialog {
    public final Builder builder;
    /** The input field, when the builder has an input callback. */
    public EditText input;

    /**
     * customView is never read here, so a view set on the builder is not shown. MaterialDialogs
     * puts the custom view in the dialog body.
     */
    public MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setTitle(builder.title);
        if (builder.content != null) {
            setMessage(builder.content);
        }
        if (builder.inputCallback != null) {
            input = new EditText(builder.context);
            input.setHint(builder.inputHint);
            input.setText(builder.inputPrefill);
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
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, (dialog, which) -> {
                if (builder.onPositiveCallback != null) {
                    builder.onPositiveCallback.onClick(this, DialogAction.POSITIVE);
                }
                if (builder.inputCallback != null) {
                    builder.inputCallback.onInput(this, input.getText());
                }
            });
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, (dialog, which) -> {
                if (builder.onNegativeCallback != null) {
                    builder.onNegativeCallback.onClick(this, DialogAction.NEGATIVE);
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        updatePositiveButton();
    }

    /** Without inputAllowEmpty, positive is disabled while the input is empty. */
    private void updatePositiveButton() {
        Button positive = getButton(BUTTON_POSITIVE);
        if (input != null && positive != null) {
            positive.setEnabled(builder.inputAllowEmpty || input.length() > 0);
        }
    }

    /** Button callback. */
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    /** Input callback, called with the text on positive. */
    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    /** Builder: fields are read when the dialog is built. */
    public static class Builder {
        public final Context context;
        /** Title. */
        public CharSequence title;
        /** Content. */
        public CharSequence content;
        /** Positive text. */
        public CharSequence positiveText;
        /** Negative text. */
        public CharSequence negativeText;
        /** Positive callback. */
        public SingleButtonCallback onPositiveCallback;
        /** Negative callback. */
        public SingleButtonCallback onNegativeCallback;
        /** Custom view (the app only checks that none is set). */
        public android.view.View customView;
        /** Input callback. */
        public InputCallback inputCallback;
        /** Input hint. */
        public CharSequence inputHint;
        /** Input prefill. */
        public CharSequence inputPrefill;
        /** Allow empty input. */
        public boolean inputAllowEmpty;

        public Builder(Context context) {
            this.context = context;
        }

        /** Builds and shows. */
        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
