/*
 * Stand-in for AppLovin MAX's interstitial (an ad service, not rebuilt). loadAd fails on an empty
 * unit id, else makes the ad ready; showAd displays it, pays for it and, as the player closes
 * it, hides it. Events arrive on the main looper.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxInterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final StandInAd ad;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        ad = new StandInAd(adUnitId);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (!ad.loads()) {
                listener.onAdLoadFailed(ad.getAdUnitId(), ad);
            } else {
                ready = true;
                listener.onAdLoaded(ad);
            }
        });
    }

    public void showAd() {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (!ready) {
                listener.onAdDisplayFailed(ad, ad);
                return;
            }
            ready = false;
            listener.onAdDisplayed(ad);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            handler.post(() -> {
                if (listener != null) {
                    listener.onAdHidden(ad);
                }
            });
        });
    }

    public void destroy() {
        ready = false;
        listener = null;
        revenueListener = null;
    }
}
