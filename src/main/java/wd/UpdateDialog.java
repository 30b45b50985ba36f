/*
 * Turns the settings gathered in Builder into a platform AlertDialog and shows it. show reads the
 * builder's fields directly, so activity and callback must be set before it is called. The
 * callback is called both by the show listener and by the positive button. forceUpdate turns off
 * back-button cancelling, and it also keeps the negative button out even when hasCancel is true.
 */
package wd;

import android.app.Activity;
import android.app.AlertDialog;

import yc.AdDialogCallback;

/**
 * The update dialog. Confirming closes it through the callback's onAdClosed; cancelling only
 * dismisses it. A forced update has no cancel button and can't be dismissed otherwise.
 */
public class UpdateDialog {
    public static class Builder {
        String title;
        String content;
        Activity activity;
        String confirmText;
        String cancelText;
        boolean forceUpdate;
        /**
         * Boxed, so it can stay null; show reads null as false, as it does for hasCancel.
         */
        Boolean cancelOnTouchOutside;
        Boolean hasCancel;
        AdDialogCallback callback;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public Builder setCancelOnTouchOutside(Boolean cancel) {
            this.cancelOnTouchOutside = cancel;
            return this;
        }

        public Builder setHasCancel(Boolean hasCancel) {
            this.hasCancel = hasCancel;
            return this;
        }

        public Builder setCallback(AdDialogCallback callback) {
            this.callback = callback;
            return this;
        }
    }

    public static AlertDialog show(Builder b) {
        AlertDialog.Builder builder = new AlertDialog.Builder(b.activity)
                .setTitle(b.title)
                .setMessage(b.content)
                .setCancelable(!b.forceUpdate)
                .setPositiveButton(b.confirmText, (d, which) -> b.callback.onAdClosed());
        // Example: hasCancel TRUE with forceUpdate false adds the cancel button, while hasCancel
        // null or forceUpdate true leaves it out. Its listener is null, so pressing it only
        // dismisses.
        if (Boolean.TRUE.equals(b.hasCancel) && !b.forceUpdate) {
            builder.setNegativeButton(b.cancelText, null);
        }
        AlertDialog dialog = builder.create();
        // Set on the created dialog because AlertDialog.Builder has no such option; null means
        // false.
        dialog.setCanceledOnTouchOutside(Boolean.TRUE.equals(b.cancelOnTouchOutside));
        // Registered before show() so onAdShown fires for this first showing.
        dialog.setOnShowListener(d -> b.callback.onAdShown());
        dialog.show();
        return dialog;
    }
}
