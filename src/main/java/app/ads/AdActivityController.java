/*
 * Runs an activity's ads and third-party adapters. init stores the activity, listener and
 * callback, sets up logging and config, and posts timed start-up messages to a main-looper
 * handler. The handler routes each message code to an adapter stage, splash visibility, a config
 * ad, or the listener and the "nf_ad_lib" ad. Activity lifecycle calls such as handlePause,
 * handleResume, onStart and destroy go to every adapter in the adapter service's map.
 * createSplashView must run before the splash methods, because each of them does nothing while
 * splashImage is null. When the app returns after at least the lock-screen timeout, showAd and
 * showSplashAd pick a place id and show an ad.
 */
package app.ads;

import ad.PlaceIds;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.ProcessLifecycleOwner;

import cd.Services;

import com.nf.ad.AdBase;
import com.nf.ad.AdParam;
import com.nf.adapter.AdapterLogBase;
import com.nf.adapter.BaseAdapter;
import com.nf.notification.NFNotification;
import com.nf.service.NFLifecycleObserver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import r5.JsonUtils;
import r5.JsonWrapper;

import td.AppConfig;
import td.StringUtils;
import td.ReflectionUtils;
import tools.DebugLog;
import td.PreferenceUtils;

import wd.UpdateDialog;

import yc.AdDialogCallback;
import yc.AdMessageListener;
import yc.AdStateCallback;

import ad.AdConstants;
import ad.AdLayoutIds;
import ad.AdViewIds;

import md.PermissionUtils;

import vd.InterstitialLoader;

import dd.LogTarget;

import sc.ConfigUtils;

public class AdActivityController extends AdapterLogBase {
    /**
     * Gets every message that the switch does not claim by code, before the "nf_ad_lib" range
     * check runs.
     */
    private AdMessageListener listener;
    /**
     * Called with null at the end of showAd whenever the "nf_ad_lib" ad exists, whether or not an
     * ad was actually shown.
     */
    private AdStateCallback callback;
    Activity activity;
    /**
     * Drawable applied to the splash image; when it is 0, createSplashView leaves the image empty
     * and showSplashImage applies it later.
     */
    protected int splashResId;

    /**
     * Null until createSplashView finds the view; the splash methods check for null so they do
     * nothing before then.
     */
    private ImageView splashImage = null;
    /**
     * When false, showSplashAd returns at once and showAd shows nothing, though showAd still
     * notifies the callback.
     */
    boolean adsEnabled = true;
    /**
     * Makes sure the splash resource is set only once, either in createSplashView or in the first
     * showSplashImage.
     */
    boolean imageSet;
    /**
     * Inflated on the first showOverlayView call and only toggled between VISIBLE and GONE after
     * that.
     */
    View overlayView;
    /**
     * Set by openUrl and cleared by the next handleResume; while it is true, showAd shows no ad,
     * so coming back from the browser does not trigger a resume ad.
     */
    boolean openingUrl = false;
    /**
     * Loader cached across loadInterstitial calls; AdDialogListener sets it back to null on close,
     * so the next load asks Services for a loader again.
     */
    InterstitialLoader dialog;
    /**
     * Set in init only when a splash place id is configured; showSplashAd does nothing while it is
     * false.
     */
    boolean splashPending = false;
    public boolean shareEnabled = false;
    public boolean rateEnabled = false;
    /**
     * Set to 1 by handleResume, 2 by handlePause and 3 by markDestroyed; it starts at 1.
     */
    private int lifecycleState = 1;
    private NFLifecycleObserver lifecycleObserver;
    /**
     * Bound to the main looper, so handleMessage always runs on the UI thread, whatever thread
     * posted the message; that lets the cases touch views directly.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            AdBase ad;
            switch (msg.what) {
                // 1000, 6000, 6300 and 6100 are the staged adapter start-ups scheduled in init()
                case 1000:
                    Services.getAdapterService().initFirstStage();
                    break;
                // 1002 and 1003 show and hide the splash image; hideSplashDelayed posts 1003.
                case 1002:
                    setSplashVisible(true);
                    break;
                case 1003:
                    setSplashVisible(false);
                    break;
                // 1004 carries the AdParam built by showSplashAd. Type 15 sends a push
                // notification to the star-favor splash instead of showing a config ad. If
                // ShowConfigAd fails, the splash is hidden after 500 ms.
                case 1004:
                    AdParam params = (AdParam) msg.obj;
                    if (params.mType == 15) {
                        NFNotification.PushData("StarFavorSplash", "ShowAd", null);
                    } else {
                        if (!Services.getAdService().ShowConfigAd(params)) {
                            hideSplashDelayed(500);
                        }
                    }
                    // Releases the params from AdParam.Create once both branches are done; nothing
                    // reads them after this.
                    params.Recycle();
                    break;
                // init posts this 1.5 s after start, between the first and second adapter stages.
                case 1008:
                    Services.getDeferredInitService().onDeferredInit();
                    break;
                case 6000:
                    Services.getAdapterService().initSecondStage();
                    break;
                case 6100:
                    Services.getAdapterService().initFourthStage();
                    break;
                // 6200 is not among the messages init schedules, so the extra stage runs only when
                // some caller posts it.
                case 6200:
                    Services.getAdapterService().initExtraStage();
                    break;
                case 6300:
                    Services.getAdapterService().initThirdStage();
                    break;
                // init posts 6401 when the launch intent carries a push message id, so the
                // "nf_fcm_lib" adapter handles that push data; when the adapter is missing,
                // nothing happens.
                case 6401:
                    BaseAdapter eventbus = Services.getAdapterService().getAdapter("nf_fcm_lib");
                    if (eventbus != null) {
                        eventbus.handlePushData(true);
                    }
                    break;
                // Both codes go unchanged to the adapter service's message adapter, if there is
                // one.
                case 6602:
                case 6603:
                    BaseAdapter event = Services.getAdapterService().getMessageAdapter();
                    if (event != null) {
                        event.myHandleMessage(msg);
                    }
                    break;
                // The listener sees every unclaimed code first. Codes from 190000 to 199999, and
                // 8003, then also go to the "nf_ad_lib" ad: 190500 reaches both, while 5000
                // reaches only the listener.
                default:
                    if (listener != null) {
                        listener.handleMessage(msg);
                    }
                    if (msg.what >= 190000 && msg.what < 200000) {
                        ad = Services.getAdapterService().getAd("nf_ad_lib");
                        if (ad != null) {
                            ad.myHandleMessage(msg);
                        }
                    } else if(msg.what == 8003) {
                        ad = Services.getAdapterService().getAd("nf_ad_lib");
                        if (ad != null) {
                            ad.myHandleMessage(msg);
                        }
                    }
                    break;
            }


        }
    };


    private boolean shareInProgress = false;

    /**
     * Reads the "app_update_info" config as JSON and shows an update dialog with its title,
     * content, button texts and force flag. If parsing or showing throws, the error is logged and
     * no dialog appears.
     */
    private void showUpdateDialog() {
        final String jDesc = ConfigUtils.getString("app_update_info");
        try {
            final JsonWrapper jo = JsonUtils.parseObject(jDesc);
            final String title = jo.getString("title");
            final String desc = jo.getString("content");
            String sureTitle = jo.getString("sureBtnTitle");
            String cancelTitle = jo.getString("cancelTitle");
            boolean forceUpdate = jo.getBoolean("forceUpdate");
            final String url = jo.getString("url");
            UpdateDialog.show(new UpdateDialog.Builder()
                    .setTitle(title)
                    .setContent(desc)
                    .setActivity(this.activity)
                    .setConfirmText(sureTitle)
                    .setCancelText(cancelTitle)
                    .setForceUpdate(forceUpdate)
                    .setCancelOnTouchOutside(Boolean.FALSE)
                    .setHasCancel(Boolean.TRUE)
                    .setCallback(new AdDialogCallback() {
                        @Override
                        public void onAdShown() {
                        }

                        @Override
                        public void onAdClosed() {
                            // When the dialog reports it closed and the config gave a URL, the URL
                            // is opened through the activity service.
                            if (!(TextUtils.isEmpty(url))) {
                                Services.getActivityService().openUrl(url);
                            }
                        }
                    }));
        } catch (Exception e) {
            DebugLog.logError("nf_common_lib", e);
        }
    }


    private void hideOverlay() {
        if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
        }
    }

    /**
     * Gets a loader from Services only when none is cached, and passes an AdDialogListener so the
     * cache is cleared when the ad closes.
     */
    private void loadInterstitial(String unitId, String from) {

        if (dialog == null) {
            dialog = Services.getInterstitialLoader();
        }
        dialog.load(this.activity, unitId, from, new AdDialogListener(this));

    }

    /**
     * If the layout has no debug button, nothing happens.
     */
    private void setButtonVisible(boolean visible) {
        Button button = this.activity.findViewById(AdViewIds.DEBUG_BUTTON);
        if (button != null) {
            if (visible) {
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The first call inflates the overlay layout and adds it full-screen on top of the activity
     * content; later calls just make it visible again. If inflation returns null, overlayView
     * stays null and the next call tries again.
     */
    private void showOverlayView() {
        if (overlayView == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            LayoutInflater inflater = LayoutInflater.from(activity);
            overlayView = inflater.inflate(AdLayoutIds.OVERLAY, null);
            if (overlayView != null) {
                activity.addContentView(overlayView, params);
            }
        } else {
            overlayView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * startActivity throws ActivityNotFoundException when no installed app can view the URI.
     */
    private void openInBrowser(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }

    /**
     * Applies splashResId only if createSplashView did not already do so, then shows the image; it
     * is reached only through prepareSplash's UI-thread post.
     */
    private void showSplashImage() {
        if (!imageSet) {
            imageSet = true;
            this.splashImage.setImageResource(this.splashResId);
        }
        setSplashVisible(true);
    }


    @Deprecated
    public void setShareInProgressLegacy(boolean value) {
        setShareInProgress(value);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden splash takes no layout space. It changes the
     * view directly, so callers must already be on the UI thread, as the handler is.
     */
    public void setSplashVisible(boolean visible) {
        if (this.splashImage != null) {
            if (visible) {
                DebugLog.logDebug("nf_common_lib", "Show ImageView");
                this.splashImage.setVisibility(View.VISIBLE);
            } else {
                DebugLog.logDebug("nf_common_lib", "Close ImageView");
                this.splashImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing before init has set the activity; otherwise it moves the view work onto the UI
     * thread.
     */
    public void showOverlay() {
        if (activity == null) {
            return;
        }
        Services.getThreadService().runOnUiThread(this::showOverlayView);
    }

    /**
     * The flag is set before the browser is posted, so a resume that arrives before the post runs
     * already sees it.
     */
    public void openUrl(String url) {
        try {
            this.openingUrl = true;
            Services.getThreadService().runOnUiThread(() -> {
                openInBrowser(url);
            });
        } catch (ActivityNotFoundException err) {
            this.openingUrl = false;
           DebugLog.logError("nf_common_lib", err);

        }
    }


    public void scheduleUpdateCheck() {
        Services.getThreadService().runOnUiThread(this::showUpdateDialog);
    }


    public Activity GetActivity() {
        return activity;
    }

    /**
     * Only intents with a scheme are looked at. The URI's scheme, host, path, query and "param"
     * parameter are logged, and any exception is logged rather than thrown.
     */
    public void handleIntent(Intent intent, int flag) {
        try {
            DebugLog.logDebug("nf_common_lib", " handleIntent: ");
            if (intent.getScheme() != null) {
                String action = intent.getAction();
                Uri uri = intent.getData();

                if (uri != null) {
                    String scheme = uri.getScheme();
                    DebugLog.logKeyValue("nf_common_lib", "scheme: ", scheme);
                    String host = uri.getHost();
                    DebugLog.logKeyValue("nf_common_lib", "host: ", host);
                    DebugLog.logKeyValue("nf_common_lib", "path: ", uri.getPath());
                    String queryString = uri.getQuery();
                    DebugLog.logKeyValue("nf_common_lib", "queryString: ", queryString);
                    String param = uri.getQueryParameter("param");
                    DebugLog.logKeyValue("nf_common_lib", "queryParameter: ", param);
                    queryString = uri.getQuery();
                }
            }


        } catch (Exception e) {
           DebugLog.logError("nf_common_lib", e);
        }
    }

    /**
     * The config value is in seconds; 0.0 keeps the default of 1000 ms. With 2.5, the limit is
     * 2500 ms, so a delay of 3000 returns true and 2000 returns false.
     */
    public boolean isLockScreenTimeout(long delayMillis) {
        double config = ConfigUtils.getDouble("lock_screen_time_double");
        long lock_screen_time = 1000L;
        if (config != 0.0) {
            lock_screen_time = (long) (config * 1000.0);
        }
        return delayMillis >= lock_screen_time;
    }

    public void handlePermissionResult(int requestCode, String[] permissions,
                                       int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * The methods from here to postDelayedMessage do nothing if the handler is null.
     */
    public void removeHandlerMessage(int msgId) {
        if (handler != null) {
            handler.removeMessages(msgId);
        }
    }

    public void postEmptyDelayed(int messageCode, long delayMillis) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(messageCode, delayMillis);
        }
    }

    public void postDelayedMessage(Message message, long delayMillis) {
        if (handler != null) {
            handler.sendMessageDelayed(message, delayMillis);
        }
    }

    /**
     * Builds a Message from the pool with the code and payload, then posts it through the handler
     * after the delay.
     */
    public void sendMessage(int messageCode, Object object, long delayMillis) {
        Message msg = Message.obtain();
        msg.what = messageCode;
        msg.obj = object;
        postDelayedMessage(msg, delayMillis);
    }

    public void setShareInProgress(boolean value) {
        shareInProgress = value;
    }

    public void setAdsEnabled(boolean enable) {
        adsEnabled = enable;
    }


    public void prepareSplash() {
        if (this.splashImage != null) {
            if (activity == null) {
                return;
            }
            Services.getThreadService().runOnUiThread(this::showSplashImage);
        }
    }

    /**
     * Only runs when ads are enabled, a splash place is configured, and the delay has reached the
     * lock-screen timeout. It shows the splash image, then posts 1004 with the chosen place and
     * type after 800 ms.
     */
    public void showSplashAd(int loadScene, long delayMillis) {
        if (adsEnabled == false) {
            return;
        }
        if (splashPending) {
            if (isLockScreenTimeout(delayMillis)) {
                String lockScreenPlaceId;
                int type = 7;
                // Place and type choice: if the lock-screen place is preferred, it is used, with
                // type 15 when the "nf_star_favor_splash" adapter exists and 7 otherwise. A simple
                // resume ad uses the lock-screen place with type 7. In every other case the splash
                // place is used with type 14.
                if (Services.getAdStatusService().preferLockScreenPlace()) {
                    lockScreenPlaceId = AppConfig.getString(PlaceIds.LOCK_SCREEN);
                    BaseAdapter starFavorAd = Services.getAdapterService().getAdapter("nf_star_favor_splash");
                    if (starFavorAd != null) {
                        type = 15;
                    }
                } else if (AppConfig.getBoolean(AdConstants.SIMPLE_RESUME_AD)) {
                    lockScreenPlaceId = AppConfig.getString(PlaceIds.LOCK_SCREEN);
                } else {
                    lockScreenPlaceId = AppConfig.getString(PlaceIds.SPLASH);
                    type = 14;
                }
                prepareSplash();
                AdParam params = AdParam.Create();
                params.mCpPlaceId = lockScreenPlaceId;
                params.mType = type;
                params.mValue = 0;
                sendMessage(1004, params, 800);
            }
        }
    }

    public boolean hasPermission(String permission) {
        return PermissionUtils.hasPermission(this.activity, permission);
    }

    /**
     * Posts the hide only while the image is visible, so calls made before the splash was shown
     * post nothing.
     */
    public void hideSplashDelayed(long delayMillis) {
        if (this.splashImage != null && this.splashImage.getVisibility() == View.VISIBLE) {
            postEmptyDelayed(1003, delayMillis);
        }
    }

    /**
     * If ads are removed or the "nf_ad_lib" ad is missing, it returns with no callback. With
     * simple resume ads on, it shows the lock-screen ad at once once the timeout has passed, and
     * hides the splash after 500 ms if that fails. Otherwise it hands off to showSplashAd.
     */
    public void showAd(long delayMillis) {
        if (Services.getAdStatusService().isAdRemoved()) {
            DebugLog.logDebug("nf_common_lib", "Check the ad removal status.");
            return;
        }
        AdBase ad = Services.getAdapterService().getAd("nf_ad_lib");
        if (ad != null) {
            if (adsEnabled && !this.openingUrl) {
                if (AppConfig.getBoolean(AdConstants.SIMPLE_RESUME_AD)) {
                    if (isLockScreenTimeout(delayMillis)) {
                        int type = 7;
                        AdParam params = AdParam.Create();
                        params.mCpPlaceId = AppConfig.getString(PlaceIds.LOCK_SCREEN);
                        params.mType = type;
                        params.mValue = 0;
                        if (!Services.getAdService().ShowConfigAd(params)) {
                            hideSplashDelayed(500);
                        }
                        params.Recycle();
                    }
                } else {
                    int type = 2;
                    showSplashAd(type, delayMillis);
                }

            }
            if (this.callback != null) {
                this.callback.onResult(null);
            }
        }
    }

    public boolean isShareInProgress() {
        return shareInProgress;
    }

    /**
     * Looks up the share helper's method by reflection and returns "" when it is not found;
     * exceptions thrown during the call are rethrown wrapped in a RuntimeException.
     */
    public String getSharePath() {
        try {
            Method getSharefilePath = ReflectionUtils.getMethod("com.nf.share.ShareUtil", "GetShareFilePath", Activity.class);
            String filePath = "";
            if (getSharefilePath != null) {
                filePath = (String) getSharefilePath.invoke(this, this.activity);
            }
            return filePath;
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void dismissOverlay() {
        if (activity == null) {
            return;
        }
        Services.getThreadService().runOnUiThread(this::hideOverlay);
    }

    /**
     * Request code 99007 goes to the "nf_google_play_core_lib" adapter. Every result, including
     * 99007, also goes to the "nf_google_play_games_lib" adapter.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.logConcat("nf_common_lib", "OnActivityResult requestCode:", DebugLog.intToString(requestCode), ";resultCode:", DebugLog.intToString(resultCode));

        if (requestCode == 99007) {
            BaseAdapter nfGooglePlayCoreLib = Services.getAdapterService().getAdapter("nf_google_play_core_lib");
            if (nfGooglePlayCoreLib != null) {
                nfGooglePlayCoreLib.onActivityResult(requestCode, resultCode, data);
            }
        }
        BaseAdapter nfGooglePlayGamesLib = Services.getAdapterService().getAdapter("nf_google_play_games_lib");
        if (nfGooglePlayGamesLib != null) {
            nfGooglePlayGamesLib.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each registered adapter gets onStart, in the map's iteration order.
     */
    public void onStart() {
        for (Map.Entry<String, BaseAdapter> entry : Services.getAdapterService().getAdapterMap().entrySet()) {
            DebugLog.logKeyValue("nf_common_lib", "app onStart ", entry.getKey());
            entry.getValue().onStart();
        }
    }

    /**
     * Debug builds turn logging on and log the common library's version name; other builds turn
     * logging off.
     */
    public void logVersion() {
        if (DebugLog.isDebugBuild()) {
            DebugLog.setLogEnabled(true);
            LogVersionName("nf_common_lib", "com.nf.common.lib.BuildConfig");
        } else {
            DebugLog.setLogEnabled(false);
        }
    }

    /**
     * Must be called before the lifecycle and ad methods, because they read the activity, listener
     * and callback it stores.
     */
    public void init(Activity activity, AdMessageListener listener, AdStateCallback callback) {
        this.activity = activity;
        this.listener = listener;
        this.callback = callback;
        boolean nfDebuggable = DebugLog.isNfDebuggable();
        if (!nfDebuggable  ) {
            DebugLog.setLogEnabled(AppConfig.getBoolean(AdConstants.LOG_ENABLED));
        }
        PreferenceUtils.init(this.activity.getApplication());
        AppConfig.init(this.activity.getApplication());
        Services.getAdapterService().setActivity(this.activity);
        Services.getLifecycleService().start();
        if (!Services.getAdapterService().skipVersionLog()) {
            logVersion();
        }

        // Start-up timeline after init: first stage at 1000 ms, deferred init at 1500, second
        // stage at 2000, third at 2500 and fourth at 3000. 6300 is posted after 6100 but fires
        // earlier because its delay is shorter.
        postEmptyDelayed(1000, 1000);
        postEmptyDelayed(1008, 1500);
        postEmptyDelayed(6000, 2000);
        postEmptyDelayed(6100, 3000);
        postEmptyDelayed(6300, 2500);
        if (!StringUtils.isEmpty(AppConfig.getString(PlaceIds.SPLASH))) {
            splashPending = true;
        }
        // A normal launch has no extras, so the push check is skipped.
        BaseBundle bundle = this.activity.getIntent().getExtras();
        if (bundle != null) {
            // Launched from a push notification
            if (bundle.containsKey("google.message_id")) {
                postEmptyDelayed(6401, 1000);
            }
        }
        shareEnabled = AppConfig.getBoolean(AdConstants.SHARE_ENABLED);
        rateEnabled = AppConfig.getBoolean(AdConstants.RATE_ENABLED);
        // The same observer instance is kept so destroy can remove it from the process lifecycle.
        lifecycleObserver = new NFLifecycleObserver();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
        handleIntent(this.activity.getIntent(), 1);
    }

    /**
     * Each adapter gets onDestroy; an exception stops the loop, but the map is still cleared
     * afterwards, so later lifecycle calls reach no adapter. Any other failure is caught by the
     * outer try and logged.
     */
    public void destroy() {
        try {
            DebugLog.logMessage("app onDestroy");
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
            try {
                for (Map.Entry<String, BaseAdapter> entry : Services.getAdapterService().getAdapterMap().entrySet()) {
                    DebugLog.logKeyValue("nf_common_lib", "app onDestroy ", entry.getKey());
                    entry.getValue().onDestroy();
                }
            } catch (Exception e) {
                DebugLog.logError("nf_common_lib", new Exception("Activity onDestroy " + e.getMessage()));
            }
            Services.getAdapterService().getAdapterMap().clear();
            Services.getLogService().log(LogTarget.FBCrashlytics, "LogNormal", "ActivityService OnDestroy");
        } catch (Exception e) {
           DebugLog.logError("nf_common_lib", e);
        }
    }


    /**
     * The "nf_fcm_lib" adapter sees the new intent before it is logged by handleIntent.
     */
    public void onNewIntent(Intent intent) {
        BaseAdapter event = Services.getAdapterService().getAdapter("nf_fcm_lib");
        if (event != null) {
            event.onNewIntent(intent);
        }
        handleIntent(intent, 1);
    }


    /**
     * The lifecycle service is paused before the adapters. Because the loop sits inside one try,
     * an exception in one adapter skips the adapters after it.
     */
    public void handlePause() {
        lifecycleState = 2;
        Services.getLifecycleService().onPause();
        try {
            for (Map.Entry<String, BaseAdapter> entry : Services.getAdapterService().getAdapterMap().entrySet()) {
                DebugLog.logKeyValue("nf_common_lib", "app OnPause ", entry.getKey());
                entry.getValue().onPause();
            }
        } catch (Exception e) {
            DebugLog.logError("nf_common_lib", new Exception("Activity OnPause " + e.getMessage()));
        }
    }

    /**
     * Same order and exception behaviour as handlePause. openingUrl is cleared only after the
     * adapters resume, so the next showAd can show an ad again.
     */
    public void handleResume() {
        lifecycleState = 1;
        Services.getLifecycleService().onResume();
        try {
            for (Map.Entry<String, BaseAdapter> entry : Services.getAdapterService().getAdapterMap().entrySet()) {
                DebugLog.logKeyValue("nf_common_lib", "app OnResume ", entry.getKey());
                entry.getValue().onResume();
            }
        } catch (Exception e) {
            DebugLog.logError("nf_common_lib", new Exception("Activity onResume " + e.getMessage()));
        }

        if (this.openingUrl) {
            this.openingUrl = false;
        }
    }


    public void markDestroyed() {
        lifecycleState = 3;
    }

    /**
     * Posts the interstitial load to the UI thread so the loader is always used on the main
     * thread.
     */
    public void loadInterstitialAsync(String unitId, String from) {
        try {
            Services.getThreadService().runOnUiThread(() -> loadInterstitial(unitId, from));

        } catch (ActivityNotFoundException err) {
            DebugLog.logError("nf_common_lib", err);
            openUrl(unitId);
        }
    }

    /**
     * Inflates the splash layout full-screen over the activity content and finds its image view.
     * It sets center-crop scaling and applies splashResId when that is non-zero. Must run after
     * init, because it inflates with the stored activity.
     */
    public void createSplashView() {
        try {
            FrameLayout.LayoutParams vp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            vp.gravity = Gravity.CENTER_HORIZONTAL;

            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(AdLayoutIds.SPLASH, null);
            if (view != null) {
                activity.addContentView(view, vp);
                this.splashImage = this.activity.findViewById(AdViewIds.SPLASH_IMAGE);
                if (this.splashImage != null) {
                    this.splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                if (this.splashResId != 0 && this.splashImage != null) {
                    imageSet = true;
                    this.splashImage.setImageResource(this.splashResId);
                }
            }
        } catch (Exception e) {
           DebugLog.logError("nf_common_lib", e);
        }
        // The splash always starts hidden, even if inflation failed partway; prepareSplash or
        // message 1002 shows it later.
        if (this.splashImage != null) {
            this.splashImage.setVisibility(View.GONE);
        }
    }

    /**
     * This toggles the debug button, not the overlay, and does so only when the build is
     * nf-debuggable.
     */
    public void setOverlayVisible(boolean visible) {
        if (DebugLog.isNfDebuggable()) {
            Services.getThreadService().runOnUiThread(() -> setButtonVisible(visible));

        }
    }
}
