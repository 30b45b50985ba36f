/*
 * Shows an AppLovin MAX adaptive banner inside one of the activity's layout containers, picked by
 * ad type and screen orientation. initAd builds the MaxAdView, wires its load, display and revenue
 * callbacks to the AdCore reporting hooks, sizes the view, attaches it hidden and starts a load.
 * mAdStatus links the calls: showAd(String) marks a show as requested (1), and the ready check or
 * the loaded callback moves it to shown (2) and posts showBanner to the main thread. closeAd sets
 * 3, and pause, stop and resume hide or re-show the banner only while the status is 2.
 */
package com.nf.applovin.core.ad;

import ad.AdResIds;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.nf.model.NFParamAd;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import tools.DebugLog;
import td.StringUtils;

import app.resources.AdManager;

import wc.AdCore;

import yc.AdLoadListener;

import cd.MainThread;

/**
 * 广告 Banner
 */
public class AdBanner extends AdCore {

    /**
     * Created in initAd and set to null in onDestroy; every later step checks it for null.
     */
    MaxAdView adView;
    /**
     * Show and hide toggle the visibility of this container; for type 1 it is the same view as
     * bottomContainer.
     */
    ViewGroup topContainer;
    ViewGroup bottomContainer;
    /**
     * Created on the first load that goes through getAmazonLib() and reused for every later load.
     */
    private AdLoadListener amazonListener;

    public AdBanner(Activity activity, NFParamAd nfParamAd, int type) {
        super(activity, nfParamAd, type);
    }

    @Override
    protected void showAd() {
        // Marks the banner as shown before posting, so onResume re-shows it and pause, stop and
        // close hide it; the post happens only when the activity, the container and the view all
        // exist.
        mAdStatus = 2;
        if (mActivity != null && topContainer != null && adView != null) {
            MainThread.getInstance().post(this::showBanner);
        }
    }

    @Override
    public void showAd(String placeId) {
        // With AutoInit 2, the first show queues an Init message with no delay, so loading can
        // start even though this show finds nothing ready.
        if (AutoInit == 2 && !mIsInit) {
            AdManager.getInstance().SendMessageDelayed(mMapKey, "Init", mType, 0L);
        }
        mAdStatus = 1;
        // placeId must not be null; an empty one keeps the previous placement, and when none was
        // ever set the literal "null" is recorded.
        if (!placeId.isEmpty()) {
            this.mPlaceId = placeId;
        }
        if (StringUtils.isEmpty(this.mPlaceId)) {
            this.mPlaceId = "null";
        }
        onAdShow();
        // When the banner is not loaded yet, the status stays 1 and onAdLoaded calls showAd later,
        // so the show completes when the load does.
        boolean isReady = isReady();
        AdManager.sendAdShowEvent(8, mType, mPlaceId, "", false, null, isReady);
        if (isReady) {
            onAdShowReady();
            showAd();
        }
    }

    @Override
    public boolean isReady(int scene, String message) {
        // Scene and message are ignored; readiness is just the base class's loaded flag.
        return mIsLoaded;
    }

    @Override
    public void loadAd() {
        if (adView != null) {
            onLoad();
            if (AdManager.getInstance().getAmazonLib() != null) {
                // Type 1 reads the top-banner unit key and any other type reads the plain banner
                // key; in this branch the MaxAdView itself is not asked to load.
                final String unitIdAmazon = mType == 1 ?
                        AdManager.getInstance().ParaObject().getParam("lib_amazon_b_top_unit_Id")
                        : AdManager.getInstance().ParaObject().getParam("lib_amazon_b_unit_Id");
                if (amazonListener == null) {
                    amazonListener = new AdLoadListener() {

                    };
                }
                AdManager.getInstance().getAmazonLib().LoadBanner(unitIdAmazon, amazonListener);
            } else {
                adView.loadAd();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // The view is detached first so no layout still holds it while it is destroyed.
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }
            final int childCount = adView.getChildCount();
            try {
                // Child views of this class are destroyed through reflection; when the class is
                // not on the classpath, the exception is logged and the rest of the teardown still
                // runs.
                Class<?> bannerViewClass = Class.forName("com.unity3d.services.banners.BannerView");
                for (int i = 0; i < childCount; i++) {
                    DebugLog.logVerbose("nf_max_lib", "BannerView");
                    if (bannerViewClass.isInstance(adView.getChildAt(i))) {
                        Method method = bannerViewClass.getDeclaredMethod("destroy");
                        method.invoke(adView.getChildAt(i));
                    }
                }
            } catch (ClassNotFoundException e) {
                DebugLog.logException("nf_max_lib", e);
            } catch (InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
                DebugLog.logVerbose("nf_max_lib", e.getMessage());
            }
            // Listeners are cleared before destroy so no callback reaches this object after the
            // view is gone.
            adView.setRevenueListener(null);
            adView.setListener(null);
            adView.destroy();
            adView = null;
            if (topContainer != null) {
                topContainer.removeAllViews();
            }
        }
        super.onDestroy();
    }

    @Override
    public void closeAd() {
        // The close hook and hide run only when the banner was shown; the status becomes 3 in
        // every case, so a later onAdLoaded stops refresh instead of showing it.
        if (mAdStatus == 2) {
            onAdClose();
            postHideBanner();
        }
        mAdStatus = 3;
    }

    @Override
    public void onResume() {
        // Pause and stop hide the banner but leave status 2, so this re-shows a banner that was
        // visible before.
        if (mAdStatus == 2) {
            showAd();
        }
    }

    @Override
    public void onPause() {
        if (mAdStatus == 2) {
            postHideBanner();
        }
    }

    @Override
    public void onStop() {
        if (mAdStatus == 2) {
            postHideBanner();
        }
    }

    @Override
    public void initAd() {
        // mIsInit is set before the activity check and reset when there is no activity, so a later
        // call can still initialise.
        if (mIsInit) {
            return;
        }
        mIsInit = true;
        if (mActivity == null) {
            mIsInit = false;
            return;
        }
        DebugLog.logDebug("nf_max_lib", DebugLog.adTypeName(mType), " initAd");
        // Built with the application context; it is placed into the activity's container further
        // down.
        adView = new MaxAdView(GetAdUnitId(), mActivity.getApplicationContext());
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(@NonNull MaxAd ad) {
                DebugLog.logInfo("nf_max_lib", DebugLog.adTypeName(mType), " onAdLoaded: Loaded successfully", ad.getAdUnitId());
                onAdSdkLoaded(ad.getNetworkName());
                // Status 1 means a show is waiting, so it is completed now; for any other status
                // except 2, refresh is stopped so the unwanted banner does not keep reloading.
                if (mAdStatus == 1) {
                    showAd();
                } else if (mAdStatus != 2 && adView != null) {
                    stopAdRefresh();
                }
            }

            @Override
            public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {
                DebugLog.logWarn("nf_max_lib", DebugLog.adTypeName(mType), " onAdLoadFailed: ", error.getMessage());
                onAdSdkLoadFailed(String.valueOf(error.getCode()), error.getMessage());
                // The error is also passed to AdManager along with this ad type.
                AdManager.getInstance().onAdLoadError(error, mType);
            }

            @Override
            public void onAdExpanded(@NonNull MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(@NonNull MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {
                DebugLog.logWarn("nf_max_lib", DebugLog.adTypeName(mType), " onAdDisplayFailed: ", error.getMessage());
                onSdkImpressionFailed(ad.getNetworkName(), String.valueOf(error.getCode()), error.getMessage());
            }

            @Override
            public void onAdDisplayed(@NonNull MaxAd ad) {
                DebugLog.logInfo("nf_max_lib", DebugLog.adTypeName(mType), " onAdDisplayed: ", ad.getAdUnitId());
                // Banner impressions report a value of 0, whereas the interstitial passes revenue
                // times 1000.
                onAdSdkImpression(ad.getNetworkName(), 0);
                AdManager.sendAdEvent(18, mType, mPlaceId, "", false, ad);
            }

            @Override
            public void onAdHidden(@NonNull MaxAd ad) {
                DebugLog.logInfo("nf_max_lib", DebugLog.adTypeName(mType), " onAdHidden: Close ", ad.getAdUnitId());
                onAdSdkClose(ad.getNetworkName());
            }

            @Override
            public void onAdClicked(@NonNull MaxAd ad) {
                DebugLog.logInfo("nf_max_lib", DebugLog.adTypeName(mType), " onAdClicked: ", ad.getAdUnitId());
                onAdSdkClick(ad.getNetworkName());
                AdManager.sendAdEvent(9, mType, mPlaceId, "", false, ad);
            }
        });

        adView.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(@NonNull MaxAd ad) {
                onAdSdkRevenue(ad.getNetworkName(), ad.getRevenue());
                AdManager.sendAdEvent(17, mType, mPlaceId, "", false, ad);
            }
        });

        final int orientation = mActivity.getResources().getConfiguration().orientation;
        // Type 2 picks the landscape or portrait container pair by orientation; type 1 uses the
        // single banner container as both top and bottom.
        if (mType == 2) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
                topContainer = mActivity.findViewById(AdResIds.landscapeTopContainer);
                bottomContainer = mActivity.findViewById(AdResIds.landscapeBottomContainer);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) { // 竖屏
                topContainer = mActivity.findViewById(AdResIds.portraitTopContainer);
                bottomContainer = mActivity.findViewById(AdResIds.portraitBottomContainer);
            }
        } else if (mType == 1) {
            topContainer = mActivity.findViewById(AdResIds.bannerContainer);
            bottomContainer = topContainer;
        }
        try {
            // The adaptive height is given in dp and converted to pixels; for example, 50 dp on a
            // density-3 screen gives 150 px, so the top container gets 154 and the bottom 150. For
            // type 1 both are the same view, so the second assignment leaves it at 150.
            final int adaptiveSizeHeight = MaxAdFormat.BANNER.getAdaptiveSize(mActivity).getHeight();
            final int dpHeight = AppLovinSdkUtils.dpToPx(mActivity.getApplicationContext(), adaptiveSizeHeight);

            adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dpHeight));
            adView.setExtraParameter("adaptive_banner", "true");

            topContainer.getLayoutParams().height = dpHeight + 4;
            bottomContainer.getLayoutParams().height = dpHeight;

            // Any exception while sizing or attaching is logged by the catch below, and loadAd
            // still runs afterwards.
            bottomContainer.addView(adView);

            //隐藏广告
            topContainer.setVisibility(View.GONE);
            // The banner starts hidden with refresh stopped; showBanner reverses both once a show
            // is requested.
            adView.setVisibility(View.GONE);
            stopAdRefresh();
        } catch (Exception e) {
            DebugLog.logException("nf_max_lib", e);
        }
        loadAd();
    }

    /**
     * 展示广告
     */
    private void showBanner() {
        try {
            if (adView != null) {
                // Refresh starts before the view is made visible; the whole step is caught, so a
                // view error is logged instead of escaping on the main thread.
                startAdRefresh();
                adView.setVisibility(View.VISIBLE);
            }
            if (topContainer != null) {
                topContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            DebugLog.logException("nf_max_lib", e);
        }
    }

    /**
     * 隐藏广告
     */
    private void hideBanner() {
        try {
            stopAdRefresh();
            if (adView != null) {
                adView.setVisibility(View.GONE);
            }
            if (topContainer != null) {
                topContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            DebugLog.logException("nf_max_lib", e);
        }
    }

    /**
     * 广告可见时在主线程隐藏广告
     */
    private void postHideBanner() {
        // Does nothing unless the banner is currently visible, so repeated pause, stop or close
        // calls do not queue extra hides.
        if (mActivity == null || topContainer == null || adView == null || adView.getVisibility() != View.VISIBLE) {
            return;
        }
        MainThread.getInstance().post(this::hideBanner);
    }

    /**
     * 开始广告自动刷新
     */
    private void startAdRefresh() {
        if (adView != null) {
            adView.startAutoRefresh();
        }
    }

    /**
     * 停止广告自动刷新
     */
    private void stopAdRefresh() {
        if (adView != null) {
            // Called from initAd, onAdLoaded and hideBanner; the extra parameter is set before
            // each stop request.
            adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            adView.stopAutoRefresh();
        }
    }

}
