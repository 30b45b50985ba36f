package vd;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import yc.AdDialogCallback;

/**
 * A full-screen dialog showing the page at unitId; the callback hears when it is shown and
 * closed.
 */
public class InterstitialLoader {
    public void load(Activity activity, String unitId, String from, AdDialogCallback callback) {
        WebView page = new WebView(activity);
        page.loadUrl(unitId);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(page);
        dialog.setOnShowListener(d -> callback.onAdShown());
        dialog.setOnDismissListener(d -> callback.onAdClosed());
        dialog.show();
    }
}
