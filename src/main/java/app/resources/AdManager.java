package app.resources;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.ads.AdActivityController;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;
import com.nf.ad.AdAdapter;
import com.nf.ad.AdAnalytics;
import com.nf.ad.AdInfo;
import com.nf.ad.AdListener;
import com.nf.ad.AdParam;
import com.nf.ad.base.AdSimpleBase;
import com.nf.adapter.BaseAdapter;

import ad.AdConstants;
import cd.Services;
import r5.ParaObject;
import td.AppConfig;
import tools.DebugLog;
import wc.AdCore;

/**
 * The ads behind the game: starts AppLovin MAX, registers the "nf_ad_lib" adapter with its
 * units, turns the units' events into AdInfo for the listener, and serves the controller's ad
 * requests.
 */
public class AdManager extends BaseAdapter {
    private static AdManager instance;
    private static AdListener adListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean adShowing = false;

    protected AdManager() {
        mParaObject = new ParaObject();
    }

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public static AdManager getDefault() {
        return getInstance();
    }

    public static void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public static void start(Activity activity) {
        AdManager manager = getInstance();
        manager.mActivity = activity;
        AdAnalytics.SetPlatform("max");
        AdAnalytics.AnaInit();
        if (adListener != null) {
            adListener.InitStartSdk();
        }
        AppLovinSdk.getInstance(activity).initializeSdk(() -> {
            AdAnalytics.AnaInitSuccess();
            Services.getAdapterService().putAdapter("nf_ad_lib", new AdSimpleBase(activity, manager.ParaObject()));
            if (adListener != null) {
                adListener.InitSdkFinish();
            }
        });
    }

    public AdSimpleBase getAdBase(String name) {
        return (AdSimpleBase) Services.getAdapterService().getAd(name);
    }

    public AdAdapter getAmazonLib() {
        return (AdAdapter) Services.getAdapterService().getAdapter("nf_amazon_lib");
    }

    /**
     * Delivers msg to the unit of the given type after the delay; "Init" creates the unit.
     */
    public void SendMessageDelayed(String mapKey, String msg, int type, long delay) {
        handler.postDelayed(() -> {
            AdSimpleBase adBase = getAdBase(mapKey);
            AdCore unit = adBase == null ? null : adBase.getUnit(type);
            if (unit != null && "Init".equals(msg)) {
                unit.initAd();
            }
        }, delay);
    }

    public void onAdLoadError(MaxError error, int type) {
        AdAnalytics.Analytics("load_error", DebugLog.adTypeName(type), "", "",
                error.getCode() + ":" + error.getMessage(), -1, -1);
    }

    public static void sendAdShowEvent(int evt, int type, String placeId, String msg, boolean isEnd, MaxAd ad, boolean ready) {
        AdInfo info = new AdInfo();
        info.mType = type;
        info.mStatus = evt;
        info.mPlaceId = placeId;
        info.mMsg = msg;
        info.mIsEnd = isEnd;
        info.mIsReady = ready;
        if (ad != null) {
            info.mNetwork = ad.getNetworkName();
            info.mRevenue = ad.getRevenue();
        }
        getInstance().onAdEvent(info);
    }

    public static void sendAdEvent(int evt, int type, String placeId, String msg, boolean isEnd, MaxAd ad) {
        sendAdShowEvent(evt, type, placeId, msg, isEnd, ad, false);
    }

    /**
     * A full-screen ad counts as showing from display to close; when it ends, a splash shown for
     * it is hidden.
     */
    private void onAdEvent(AdInfo info) {
        if (info.mType == 3 && info.mStatus == 18) {
            adShowing = true;
        } else if (info.mType == 3 && (info.mStatus == 1 || info.mStatus == 21)) {
            adShowing = false;
            AdActivityController controller = Services.getActivityService();
            if (controller != null) {
                controller.hideSplashDelayed(0);
            }
        }
        if (adListener != null) {
            adListener.AdStatusListen(info);
        }
    }

    /**
     * Shows the interstitial at the request's place when it is ready; false when nothing shows.
     */
    public boolean ShowConfigAd(AdParam param) {
        AdSimpleBase adBase = getAdBase("nf_ad_lib");
        AdCore unit = adBase == null ? null : adBase.getUnit(3);
        if (unit == null || !unit.isReady(param.mType, param.mCpPlaceId)) {
            return false;
        }
        unit.showAd(param.mCpPlaceId);
        return true;
    }

    /**
     * Ads are removed only by a remove-ads purchase, and this app sells none.
     */
    public boolean isAdRemoved() {
        return false;
    }

    public boolean preferLockScreenPlace() {
        return AppConfig.getBoolean(AdConstants.PREFER_LOCK_SCREEN);
    }

    /**
     * Time just spent in the background; on return the activity may show a resume ad for it.
     */
    public void addBackgroundTime(long millis) {
        AdActivityController controller = Services.getActivityService();
        if (controller != null) {
            controller.showAd(millis);
        }
    }

    public boolean isAdShowing() {
        return adShowing;
    }
}
