/*
 * Stand-in for AppLovin MAX's banner view (an ad service, not rebuilt). loadAd fails on an empty
 * unit id, else loads; a loaded banner that becomes visible is displayed and paid for once.
 * Events arrive on the main looper.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final StandInAd ad;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean loaded;
    private boolean displayed;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        ad = new StandInAd(adUnitId);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    /** Extra parameters and auto refresh are not simulated. */
    public void setExtraParameter(String key, String value) {
    }

    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }

    public void loadAd() {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (!ad.loads()) {
                listener.onAdLoadFailed(ad.getAdUnitId(), ad);
                return;
            }
            loaded = true;
            displayed = false;
            listener.onAdLoaded(ad);
            displayIfShown();
        });
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        handler.post(this::displayIfShown);
    }

    private void displayIfShown() {
        if (loaded && !displayed && getVisibility() == View.VISIBLE && listener != null) {
            displayed = true;
            listener.onAdDisplayed(ad);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
        }
    }

    public void destroy() {
        loaded = false;
        listener = null;
        revenueListener = null;
    }
}
