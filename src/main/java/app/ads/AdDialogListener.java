/*
 * Clears the controller's cached interstitial loader when the ad closes, so the next load gets a
 * new one; it does nothing when the ad is shown.
 */
package app.ads;

import yc.AdDialogCallback;

class AdDialogListener implements AdDialogCallback {
    final AdActivityController activityController;

    AdDialogListener(AdActivityController controller) {
        this.activityController = controller;
    }

    @Override
    public void onAdShown() {

    }

    @Override
    public void onAdClosed() {
        activityController.dialog = null;
    }
}
