/*
 * Two hooks that UpdateDialog calls: one on showing, one on confirming.
 */
package yc;

public interface AdDialogCallback {
    void onAdShown();

    void onAdClosed();
}
