package com.afollestad.materialdialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for material-dialogs (whose served 0.9.x build needs the old support library): a
 * title, a message and two buttons on AppCompat's AlertDialog.
 */
public class MaterialDialog {
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    /**
     * The stub wraps an AlertDialog, whereas the library's MaterialDialog is itself a Dialog. This
     * field is set only by Builder.show().
     */
    private AlertDialog dialog;

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final MaterialDialog materialDialog = new MaterialDialog();
        private final AlertDialog.Builder builder;
        private SingleButtonCallback onPositive, onNegative;
        private CharSequence positiveText, negativeText;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder title(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder content(CharSequence content) {
            builder.setMessage(content);
            return this;
        }

        public Builder positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        /**
         * This is the only way to get a dialog here; the library's Builder also has build(), which
         * makes the dialog without showing it.
         */
        public MaterialDialog show() {
            builder.setPositiveButton(positiveText, (d, w) -> {
                if (onPositive != null) onPositive.onClick(materialDialog, DialogAction.POSITIVE);
            });
            builder.setNegativeButton(negativeText, (d, w) -> {
                if (onNegative != null) onNegative.onClick(materialDialog, DialogAction.NEGATIVE);
            });
            materialDialog.dialog = builder.show();
            return materialDialog;
        }
    }
}
