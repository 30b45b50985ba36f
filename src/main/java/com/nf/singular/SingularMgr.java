/*
 * Singleton analytics adapter that connects the app to the Singular SDK. start creates the
 * instance, which registers it under "nf_singular_lib" and subscribes it to CMP notifications,
 * then initializes the SDK with the configured key, secret and optional deep-link and attribution
 * hooks. Attribution and deep-link results go to the caller's listeners and also set a "UserAB"
 * user property through the analytics service. Ad revenue arrives through onEvent, passes a
 * remotely configured eCPM filter, and is sent through a pooled SingularData. Consent held by the
 * CMP adapter decides whether Singular tracking is stopped or resumed.
 */
package com.nf.singular;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.nf.ad.data.AdRevenueData;
import com.nf.event.NFEvent;
import com.nf.model.DeepLinkData;
import com.nf.notification.NFNotification;
import com.nf.util.NFBundle;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularConfig;
import com.singular.sdk.SingularLinkHandler;
import com.singular.sdk.SingularLinkParams;

import cd.Services;

import dd.AnalyticsTarget;

import java.util.Map;
import java.util.Objects;

import r5.JsonUtils;
import r5.JsonWrapper;

import sc.AnalyticsAdapter;

import tc.AnalyticsEvent;

import td.AppConfig;
import tools.DebugLog;
import td.StringUtils;
import td.PreferenceUtils;

import xc.CmpModule;

import yc.ResultListener;

public class SingularMgr extends AnalyticsAdapter {

    @SuppressLint("StaticFieldLeak")
    private static SingularMgr instance;
    /**
     * Parsed form of the remote value "em_revenue_new_value", loaded on the first revenue report.
     * It stays null, and loading is retried on later reports, while that value is empty or does
     * not parse.
     */
    JsonWrapper revenueConfig;
    private ResultListener attributionListener;
    private ResultListener deepLinkListener;

    public SingularMgr() {
        LogVersionName("nf_singular_lib", "com.nf.singular.BuildConfig");
    }

    public static void start(Activity activity, ResultListener deepLinkListener, ResultListener attributionListener) {
        SingularMgr.getInstance().initSdk(activity, deepLinkListener, attributionListener);
    }

    /**
     * Registration and the CMP subscription run only on the call that creates the instance.
     */
    protected static SingularMgr getInstance() {
        if (instance == null) {
            instance = new SingularMgr();
            Services.registry().putAdapter("nf_singular_lib", instance);
            NFNotification.Subscribe(NFEvent.CMP, instance);
        }

        return instance;
    }

    /**
     * A positive ecpm_value1 scales the revenue: 0.002 with a factor of 1.5 becomes 0.003.
     * Otherwise a positive ecpm_value2 acts as a per-mille floor: 0.002 gives 2, so a threshold of
     * 3 returns 0 and a threshold of 1 keeps 0.002. With no config, or neither value positive, the
     * revenue passes unchanged.
     */
    private double applyEcpmFilter(double ecpmValue) {
        if (revenueConfig == null) {
            String em_revenue_new_value = Services.remoteConfig().getString("em_revenue_new_value");
            if (!em_revenue_new_value.isEmpty()) {
                this.revenueConfig = JsonUtils.parseObjectOrNull(em_revenue_new_value);
            }
        }
        if (this.revenueConfig != null) {
            double ecpm_value1 = 0;
            if (this.revenueConfig.containsKey("ecpm_value1")) {
                ecpm_value1 = this.revenueConfig.getDouble("ecpm_value1");
            }
            double ecpm_value2 = 0;
            if (this.revenueConfig.containsKey("ecpm_value2")) {
                ecpm_value2 = this.revenueConfig.getDouble("ecpm_value2");
            }

            if (ecpm_value1 > 0) {
                ecpmValue = ecpmValue * ecpm_value1;
            } else {
                if (ecpm_value2 > 0) {
                    // The empty branch keeps the value when revenue times 1000 is above the
                    // threshold; a value equal to the threshold is zeroed.
                    if (ecpmValue * 1000 > ecpm_value2) {

                    } else {
                        ecpmValue = 0;
                    }
                }
            }
        }
        return ecpmValue;
    }

    /**
     * With accepted consent, tracking is resumed if stopped and opt-in is set. Without acceptance,
     * or with no CMP adapter registered, tracking is stopped unless it already is. A null event
     * does nothing.
     */
    private void onCommonCMP(NFEvent event) {
        if (event != null) {
            CmpModule cmpModule = (CmpModule) Services.registry().getAdapter("nf_google_cmp_lib");
            if (cmpModule != null) {
                if (cmpModule.isAccepted()) {
                    if (Singular.isAllTrackingStopped()) {
                        Singular.resumeAllTracking();
                    }
                    Singular.trackingOptIn();
                } else if (!Singular.isAllTrackingStopped()) {
                    Singular.stopAllTracking();
                }
            } else {
                if (!Singular.isAllTrackingStopped()) {
                    Singular.stopAllTracking();
                }
            }
        }
    }

    /**
     * Acts only when the map has a "network" key. Any non-empty network other than "Organic"
     * records "C". The network is then sent as a set-once user property to two targets before the
     * raw map goes to the attribution listener.
     */
    private void onAttribution(Map data) {
        DebugLog.logInfo("nf_singular_lib", "Attribution=", DebugLog.describe(data));
        if (data.containsKey("network")) {
            String network = data.get("network").toString();
            if (!StringUtils.isEmpty(network)) {
                if (!network.equals("Organic")) {
                    recordUserAB("C");
                }
            }
            NFBundle bundle = NFBundle.create("user_attribution", network);
            Services.analytics().track(AnalyticsTarget.DataTower, "UserPropertiesOnceNBundle", bundle);
            Services.analytics().track(AnalyticsTarget.ShuShuEvent, "UserPropertiesOnceNBundle", bundle);
            bundle.release();

            if (attributionListener != null) {
                attributionListener.onResult(data);
            }
        }
    }

    /**
     * Writes only when nothing is stored yet, or when "A" is stored and the new type is "B" or
     * "C", because && binds tighter than ||. So A can move to B or C, but a stored B or C is never
     * replaced: stored "B" plus "C" changes nothing. Synchronization keeps the read-compare-write
     * step atomic across SDK callbacks.
     */
    private void recordUserAB(String attributionType) {
        synchronized (this) {
            String value = PreferenceUtils.getString("UserAB");
            if (StringUtils.isEmpty(value) || value.equals("A") && (attributionType.equals("B") || attributionType.equals("C"))) {
                NFBundle bundle = NFBundle.create("UserAB", attributionType);
                Services.analytics().track(AnalyticsTarget.FirebaseEvent, "UserPropertiesNBundle", bundle);
                Services.analytics().track(AnalyticsTarget.DataTower, "UserPropertiesNBundle", bundle);
                Services.analytics().track(AnalyticsTarget.ShuShuEvent, "UserPropertiesNBundle", bundle);
                bundle.release();

                PreferenceUtils.putString("UserAB", attributionType);
            }
        }
    }

    @Override
    public void logEvent(String eventName) {
        Singular.event(eventName);
    }

    @Override
    public void onEvent(AnalyticsEvent args) {
        // Only "AdRevenue" events are handled, and the cast assumes every such event is an
        // AdRevenueData.
        if (args != null && Objects.equals(args.eventType, "AdRevenue")) {
            this.reportAdRevenue((AdRevenueData) args);
        }
    }

    @Override
    public void logRevenue(String currency, double amount, Object purchase) {
        DebugLog.logVerbose("nf_singular_lib", "currency=", currency, "amount=", DebugLog.describe(amount));
        Singular.revenue(currency, amount, purchase);
    }

    /**
     * mActivity and both listeners are stored even when the SDK is not initialized. An empty key
     * or secret returns before Singular.init.
     */
    protected void initSdk(Activity context, ResultListener deepLinkListener, ResultListener attributionListener) {
        this.mActivity = context;
        this.deepLinkListener = deepLinkListener;
        this.attributionListener = attributionListener;

        String sdkKey = Services.config().getString("lib_singular_key");
        String sdkSecret = Services.config().getString("lib_singular_secret");
        if (StringUtils.isEmpty(sdkKey) || StringUtils.isEmpty(sdkSecret)) {
            DebugLog.logWarning("nf_singular_lib", "sdk_key or sdk_secret is null");
            return;
        }

        SingularConfig config = new SingularConfig(sdkKey, sdkSecret);
        config.withGlobalProperty("app_version", AppConfig.getAppVersion(), true);
        // Both the deep-link and attribution hooks depend on deepLinkListener, so an attribution
        // listener passed alone is never wired. "A" is recorded first so that a later deep link or
        // paid attribution can replace it.
        if (deepLinkListener != null) {
            recordUserAB("A");
            config.withSingularDeviceAttribution(data -> SingularMgr.this.onAttribution(data));
            config.withSingularLink(this.mActivity.getIntent(), new SingularLinkHandler() {
                @Override
                public void onResolved(SingularLinkParams singularLinkParams) {
                    DeepLinkData data = new DeepLinkData();
                    data.mDeeplink = singularLinkParams.getDeeplink();
                    data.mPassthrough = singularLinkParams.getPassthrough();
                    data.mIsDeferred = singularLinkParams.isDeferred();
                    // The listener runs before the log and before "B" is recorded.
                    SingularMgr.this.deepLinkListener.onResult(data);
                    DebugLog.logInfo("nf_singular_lib", "onResolved: ", DebugLog.describeObject(data));
                    SingularMgr.this.recordUserAB("B");
                }
            }, 10L);
        }

        // OAID is collected only when this config value is exactly 1.
        if (Services.config().getInt("lib_singular_OAID") == 1) {
            config.withOAIDCollection();
        }

        Singular.init(this.mActivity, config);
        // Tracking stopped in an earlier session, for example by the consent handler, is resumed
        // only when the CMP module holds an accepted consent; otherwise it stays stopped.
        CmpModule cmpModule = (CmpModule) Services.registry().getAdapter("nf_google_cmp_lib");
        if (Singular.isAllTrackingStopped() && cmpModule != null && cmpModule.isAccepted()) {
            Singular.resumeAllTracking();
        }
    }

    /**
     * A filtered revenue of zero or below, including zero or negative input, is logged and not
     * sent. Optional fields are set only when non-empty, but the network name is always passed.
     * The pooled wrapper is recycled right after the SDK call.
     */
    public void reportAdRevenue(AdRevenueData admonRevenue) {
        double ecpmValue = this.applyEcpmFilter(admonRevenue.revenue);
        if (ecpmValue <= 0) {
            DebugLog.logDebug("nf_singular_lib", "not report");
            return;
        }
        SingularData singularData = SingularData.Create();
        singularData.SetSingularAdData(admonRevenue.adPlatform, admonRevenue.currency, ecpmValue);

        if (!StringUtils.isEmpty(admonRevenue.adUnitId))
            singularData.withAdUnitId(admonRevenue.adUnitId);

        if (!StringUtils.isEmpty(admonRevenue.adGroupId))
            singularData.withAdGroupId(admonRevenue.adGroupId);

        singularData.withNetworkName(admonRevenue.networkName);

        if (!StringUtils.isEmpty(admonRevenue.adType))
            singularData.withAdType(admonRevenue.adType);

        if (!StringUtils.isEmpty(admonRevenue.impressionId))
            singularData.withImpressionId(admonRevenue.impressionId);

        if (!StringUtils.isEmpty(admonRevenue.adPlacementName))
            singularData.withAdPlacementName(admonRevenue.adPlacementName);

        // The debug check avoids building the JSON string when debug logging is off.
        if (DebugLog.isDebugEnabled()) {
            DebugLog.logDebug("nf_singular_lib", singularData.GetSingularAdData().toString());
        }
        Singular.adRevenue(singularData.GetSingularAdData());
        singularData.Recycle();
    }
}
