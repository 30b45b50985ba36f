/*
 * Loads and shows an AppLovin MAX full-screen interstitial. initAd creates the MaxInterstitialAd
 * with its callbacks and starts the first load. isReady allows a show only after the base class's
 * show-status, new-user and cooldown checks pass, and showAd then posts the display to the main
 * thread. After a failed load, a failed display or a close, the callbacks call TryLoadAd(0) so
 * another ad is requested, and each callback also reports to the AdCore hooks and to AdManager
 * events.
 */
package com.nf.applovin.core.ad;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.nf.model.NFParamAd;

import tools.DebugLog;
import td.StringUtils;
import td.TimeUtils;

import app.resources.AdManager;

import wc.AdCore;

import yc.AdLoadListener;

import cd.MainThread;

/**
 * 插屏广告
 */
public class AdInterstitial extends AdCore {

    /**
     * Cleared on the first load that takes the getAmazonLib() path, so only that load goes through
     * it and every later load calls MAX directly.
     */
    private boolean canLoadAmazon = true;
    MaxInterstitialAd interstitialAd;
    private AdLoadListener amazonListener;

    public AdInterstitial(Activity activity, NFParamAd nfParamAd, int type) {
        super(activity, nfParamAd, type);
    }

    @Override
    public boolean isReady(int scene, String message) {
        // Any one of three checks blocks a show: CheckShowEdStatus returning true, checkNewUser
        // returning true, or checkCd returning false; only after all three pass does the MAX ad's
        // own readiness decide.
        if (CheckShowEdStatus()) {
            return false;
        }
        final boolean checkCd = checkNewUser();
        if (checkCd || !checkCd()) {
            return false;
        }
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public void loadAd() {
        if (interstitialAd != null) {
            DebugLog.logDebug("nf_max_lib", DebugLog.adTypeName(mType), " load: ");
            onLoad();
            // Only the MAX branch calls onLoadBefore; a load through the other lib skips it.
            if (AdManager.getInstance().getAmazonLib() != null && canLoadAmazon) {
                canLoadAmazon = false;
                final String unitIdAmazon = AdManager.getInstance().ParaObject().getParam("lib_amazon_int_unit_Id");
                if (amazonListener == null) {
                    amazonListener = new AdLoadListener() {

                    };
                }
                AdManager.getInstance().getAmazonLib().LoadInterstitial(unitIdAmazon, amazonListener);
            } else {
                onLoadBefore();
                interstitialAd.loadAd();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            // Listeners are removed before destroy so no callback reaches this object afterwards.
            interstitialAd.setListener(null);
            interstitialAd.setRevenueListener(null);
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    public void showAd(String placeId) {
        try {
            // A blocked show reports event 22 and returns before the placement id is touched.
            if (CheckShowEdStatus()) {
                AdManager.sendAdEvent(22, mType, mPlaceId, "", false, null);
                return;
            }
            // placeId must not be null; an empty one keeps the previous placement, and the literal
            // "null" is used when none was ever set.
            if (!placeId.isEmpty()) {
                this.mPlaceId = placeId;
            }
            if (StringUtils.isEmpty(this.mPlaceId)) {
                this.mPlaceId = "null";
            }
            onAdShow();
            boolean isReady = isReady();
            AdManager.sendAdShowEvent(8, mType, mPlaceId, "", false, null, isReady);
            // The show time is stamped when the show is posted, not when MAX displays the ad; with
            // no activity or no ready ad, event 2 is sent instead.
            if (mActivity != null && isReady) {
                onAdShowReady();
                mAdStatus = 2;
                mShowTime = TimeUtils.now();
                MainThread.getInstance().post(this::showLoadedAd);
            } else {
                AdManager.sendAdEvent(2, mType, mPlaceId, "", true, null);
            }
        } catch (Exception e) {
            DebugLog.logException("nf_max_lib", e);
        }
    }

    private void showLoadedAd() {
        interstitialAd.showAd();
    }

    @Override
    public void initAd() {
        if (mIsInit) {
            return;
        }
        // mIsInit is set before the activity check and reset when there is no activity, so a later
        // call can retry.
        mIsInit = true;
        if (mActivity == null) {
            mIsInit = false;
            return;
        }
        DebugLog.logDebug("nf_max_lib", DebugLog.adTypeName(mType), " initAd");
        final MaxAdListener listener = new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                DebugLog.logInfo("nf_max_lib", DebugLog.adTypeName(mType), " onAdLoaded: Loaded successfully ", ad.getAdUnitId());
                onAdSdkLoaded(ad.getNetworkName());
            }

            @Override
            public void onAdLoadFailed(@NonNull String adUnitId, MaxError error) {
                DebugLog.logError("nf_max_lib", DebugLog.adTypeName(mType), " onAdLoadFailed: code :", DebugLog.intToString(error.getCode()), ", msg : ", error.getMessage(), "adUnitId: ", adUnitId);
                onAdSdkLoadFailed(String.valueOf(error.getCode()), error.getMessage());
                AdManager.getInstance().onAdLoadError(error, mType);
                // A failed load asks the base class to request another ad straight away through
                // TryLoadAd(0).
                TryLoadAd(0);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                DebugLog.logError("nf_max_lib", DebugLog.adTypeName(mType), " onAdDisplayFailed: code :", DebugLog.intToString(error.getCode()), ", msg : ", error.getMessage(), "adUnitId: ", ad.getAdUnitId());
                onSdkImpressionFailed(ad.getNetworkName(), String.valueOf(error.getCode()), error.getMessage());
                TryLoadAd(0);
                AdManager.sendAdEvent(21, mType, mPlaceId, "", true, ad);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                DebugLog.logInfo("nf_max_lib", DebugLog.adTypeName(mType), " onAdDisplayed: ", ad.getAdUnitId());
                // The impression value is revenue times 1000, so a revenue of 0.0025 is reported
                // as 2.5; banners pass 0 here.
                onAdSdkImpression(ad.getNetworkName(), ad.getRevenue() * 1000);
                AdManager.sendAdEvent(18, mType, mPlaceId, "", false, ad);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                DebugLog.logInfo("nf_max_lib", DebugLog.adTypeName(mType), " onAdHidden: Closed  ", ad.getAdUnitId());
                AdManager.sendAdEvent(1, mType, mPlaceId, "", true, ad);
                onAdSdkClose(ad.getNetworkName());
                //关闭后重新加载广告
                TryLoadAd(0);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                DebugLog.logInfo("nf_max_lib", DebugLog.adTypeName(mType), " onAdClicked: ", ad.getAdUnitId());
                onAdSdkClick(ad.getNetworkName());
                AdManager.sendAdEvent(9, mType, mPlaceId, "", false, ad);
            }
        };

        // Unlike the banner, this is built with the activity itself; listeners are attached before
        // loadAd so the first load's callbacks are received.
        interstitialAd = new MaxInterstitialAd(GetAdUnitId(), mActivity);
        interstitialAd.setListener(listener);
        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(@NonNull MaxAd ad) {
                onAdSdkRevenue(ad.getNetworkName(), ad.getRevenue());
                AdManager.sendAdEvent(17, mType, mPlaceId, "", false, ad);
            }
        });
        loadAd();
    }

}
