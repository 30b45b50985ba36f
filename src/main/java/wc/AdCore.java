package wc;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.nf.ad.AdAnalytics;
import com.nf.ad.data.AdRevenueData;
import com.nf.adapter.BaseAdapter;
import com.nf.model.NFParamAd;

import cd.Services;
import tools.DebugLog;
import td.TimeUtils;

/**
 * One ad unit: its load and show status, the pacing rules a show must pass (not already
 * showing, not a new user, cooldown over), reloads, and the reports of what the SDK tells it.
 */
public abstract class AdCore extends BaseAdapter {
    /** 0 idle, 1 show requested (shown once loaded), 2 showing, 3 closed. */
    protected int mAdStatus = 0;
    protected boolean mIsInit = false;
    protected boolean mIsLoaded = false;
    protected int AutoInit;
    protected String mMapKey = "nf_ad_lib";
    protected int mType;
    protected String mPlaceId = "";
    protected long mShowTime = 0;
    protected final NFParamAd mParam;
    private long mLoadTime = 0;
    private int mLoadFailures = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reload = this::loadAd;

    public AdCore(Activity activity, NFParamAd param, int type) {
        mActivity = activity;
        mParam = param;
        mType = type;
        AutoInit = param.mAutoInit;
    }

    public int getAutoInit() {
        return AutoInit;
    }

    /**
     * Creates the unit on first use (which loads it), else loads again.
     */
    public void load() {
        if (mIsInit) {
            loadAd();
        } else {
            initAd();
        }
    }

    protected void showAd() {
    }

    public abstract void showAd(String placeId);

    public abstract boolean isReady(int scene, String message);

    public boolean isReady() {
        return isReady(0, mPlaceId);
    }

    public abstract void loadAd();

    public void closeAd() {
    }

    public abstract void initAd();

    public String GetAdUnitId() {
        return mParam.mUnitId;
    }

    private void report(String event, String network, String error, double ecpm, long diffTime) {
        AdAnalytics.Analytics(event, DebugLog.adTypeName(mType), GetAdUnitId(), network, error, ecpm, diffTime);
    }

    private long sinceLoad() {
        return mLoadTime > 0 ? TimeUtils.now() - mLoadTime : -1;
    }

    protected void onLoad() {
        mIsLoaded = false;
        report("load", "", "", -1, -1);
    }

    protected void onLoadBefore() {
        mLoadTime = TimeUtils.now();
    }

    protected void onAdShow() {
        report("show", "", "", -1, -1);
    }

    protected void onAdShowReady() {
        report("show_ready", "", "", -1, -1);
    }

    protected void onAdClose() {
        report("close", "", "", -1, -1);
    }

    protected void onAdSdkLoaded(String network) {
        mIsLoaded = true;
        mLoadFailures = 0;
        report("load_success", network, "", -1, sinceLoad());
    }

    protected void onAdSdkLoadFailed(String code, String message) {
        mIsLoaded = false;
        mLoadFailures++;
        report("load_fail", "", code + ":" + message, -1, sinceLoad());
    }

    protected void onSdkImpressionFailed(String network, String code, String message) {
        mAdStatus = 3;
        report("show_fail", network, code + ":" + message, -1, -1);
    }

    protected void onAdSdkImpression(String network, double value) {
        report("impression", network, "", value, -1);
    }

    protected void onAdSdkClose(String network) {
        mAdStatus = 3;
        report("close", network, "", -1, -1);
    }

    protected void onAdSdkClick(String network) {
        report("click", network, "", -1, -1);
    }

    /**
     * A paid impression goes to every registered analytics adapter as AdRevenueData.
     */
    protected void onAdSdkRevenue(String network, double revenue) {
        AdRevenueData data = AdRevenueData.Create();
        data.eventType = "AdRevenue";
        data.adPlatform = "AppLovin";
        data.currency = "USD";
        data.revenue = revenue;
        data.adType = DebugLog.adTypeName(mType);
        data.networkName = network;
        data.adUnitId = GetAdUnitId();
        data.adPlacementName = mPlaceId;
        for (BaseAdapter adapter : Services.getAdapterService().getAdapterMap().values()) {
            if (adapter instanceof sc.AnalyticsAdapter) {
                ((sc.AnalyticsAdapter) adapter).onEvent(data);
            }
        }
        data.Recycle();
        report("revenue", network, "", revenue, -1);
    }

    /**
     * True while an ad of this unit is showing: another show is refused.
     */
    protected boolean CheckShowEdStatus() {
        return mAdStatus == 2;
    }

    /**
     * True within the configured seconds after install: new users are not shown this unit.
     */
    protected boolean checkNewUser() {
        if (mParam.mNewUserTime <= 0 || mActivity == null) {
            return false;
        }
        try {
            long installed = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).firstInstallTime;
            return TimeUtils.now() - installed < mParam.mNewUserTime * 1000L;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True once the cooldown since the last show has passed (or nothing was shown yet).
     */
    protected boolean checkCd() {
        return mShowTime == 0 || TimeUtils.now() - mShowTime >= mParam.mCdTime * 1000L;
    }

    /**
     * Loads again after the delay, or after 5 s per load that failed in a row if that is longer,
     * so a unit that keeps failing is not retried at once. One reload is pending at a time.
     */
    protected void TryLoadAd(int delay) {
        handler.removeCallbacks(reload);
        handler.postDelayed(reload, Math.max(delay, mLoadFailures * 5000L));
    }
}
