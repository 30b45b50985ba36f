/*
 * Static entry points that hand game requests to the Android side: init stores the GameActivity
 * and gives the singleton to the Logger base through setDelegate, and later calls act through that
 * activity. Ad calls go to the ad base that AdManager holds under "nf_ad_lib". Analytics calls
 * turn a JSON string into an NFBundle posted on the "ShuShuOnEvent" channel of NFNotification.
 * Answers that arrive later, such as the storage permission result, are sent to Unity's "Platform"
 * object. init has to run first, since most methods dereference the stored activity without a null
 * check.
 */
package com.nf.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.nf.ad.base.AdSimpleBase;
import com.nf.jni.Logger;
import com.nf.notification.NFNotification;
import com.nf.util.NFBundle;
import com.unity3d.player.UnityPlayer;

import java.util.Iterator;

import permission.PermissionUtils;

import org.json.JSONObject;

import td.AppConfig;
import utils.NotchUtils;
import td.PreferenceUtils;
import utils.TimeUtils;

import activity.GameActivity;

import admanager.AdManager;
import login.LoginManager;

/**
 * Subclasses Logger so the single instance can be passed to setDelegate; apart from the
 * constructor and the three overridden methods, every member is static.
 */
public class JniService extends Logger {

    @SuppressLint("StaticFieldLeak")
    private static final JniService instance = new JniService();
    public static boolean isDebug  = false;
    /**
     * Null until init; OpenUrl is the only method that checks it before use.
     */
    private static GameActivity appActivity = null;
    private static ConnectivityManager connectivityManager=null;//网络信息管理

    public JniService() {
    }

    /**
     * setDelegate receives both the singleton and the activity, then the activity is kept for the
     * static methods that follow.
     */
    public static void init(GameActivity context) {
        instance.setDelegate(instance, context);
        appActivity = context;
    }

    public static boolean isIphoneX(){
        return NotchUtils.isNotch(appActivity);
    }

    public static String GetDeviceIdAS(){
        String androidId = "";
        return androidId;
    }

    /**
     * Does nothing before init; otherwise starts a VIEW intent for the parsed URL from the calling
     * thread, and an ActivityNotFoundException from startActivity, thrown when nothing handles the
     * URI, propagates to the caller.
     */
    public static void OpenUrl(String url) {
        if(appActivity==null)return;
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
        Uri  uri = Uri.parse(url);
        Intent intent  = new Intent(Intent.ACTION_VIEW,uri);
        appActivity.startActivity(intent);
    }

    public static void buylyCatchException(String s) {

    }

    public static void pushUserData(String sJsonUserData){

    }

    public static void setUserLevelAndroid(int iLevel){
    }

    /**
     * Forwards to the activity's initializeSdk, so calling this before init throws
     * NullPointerException.
     */
    public static void initSdk(int SdkIndex){

        appActivity.initializeSdk();
    }

    public static void onLogin(int loginType) {
        LoginManager.login();
    }

    public static void vibrate(int vibrate){
        TimeUtils.vibrate(appActivity,vibrate);
    }

    public static boolean isVisitor() {
        return true;
    }

    /**
     * Appends key to a fixed deep-link URI and starts it; true means an activity accepted the
     * intent, false means startActivity threw, for example ActivityNotFoundException when no
     * installed app handles the scheme.
     */
    public static boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            appActivity.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }
    public static void exitGame(int i) {

    }

    public static void toShare(String placetag, String contents, String imagePath) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Each ad call looks up the ad base registered under "nf_ad_lib"; when none is registered the
     * request is dropped without notice.
     */
    public static void onLoadAd(int typeId, String placementId) {
        AdSimpleBase adSimpleBase = AdManager.getInstance().getAdBase("nf_ad_lib");
        if (adSimpleBase != null){
            adSimpleBase.onLoadAD(typeId, placementId);
        }
    }

    public static boolean checkAd(int typeId, String placementId) {
        AdSimpleBase adSimpleBase = AdManager.getInstance().getAdBase("nf_ad_lib");
        if (adSimpleBase != null){
            return adSimpleBase.checkAD(typeId, placementId);
        }
        // With no ad base registered the answer is false, the same as for an ad that is not
        // available.
        return false;
    }

    public static void showAd(int typeId, String placementId, int offsetX, int offsetY) {
        
        AdSimpleBase adSimpleBase = AdManager.getInstance().getAdBase("nf_ad_lib");
        if (adSimpleBase != null){
            adSimpleBase.showAd(typeId, placementId);
        }
    }

    public static void closeAd(int typeId) {
        AdSimpleBase adSimpleBase = AdManager.getInstance().getAdBase("nf_ad_lib");
        if (adSimpleBase != null){
            adSimpleBase.closeAd(typeId);
        }
    }

    public static void downloadApp(String url) {
      
        
    }

    /**
     * Two wire forms: with a non-empty JSON object string the pairs are copied into a fresh
     * NFBundle and posted as LogEvent_NFBundle together with the event name; with null or empty
     * input only the event name is posted as LogEvent.
     */
    public static void ShuShuEvent(String event, String nfBundle){
        if (nfBundle != null && nfBundle.length() > 0){
            NFBundle ttQecBundle = null;
            try {
                ttQecBundle = NFBundle.create(true);
                if (!nfBundle.isEmpty()) {
                    // new JSONObject throws JSONException on malformed text; the catch below
                    // prints it and nothing is posted, not even the bare event name.
                    JSONObject jsonObject = new JSONObject(nfBundle);
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // getString coerces numbers and booleans to text, so every bundle value is
                        // a string; for example {"lv":3} puts "3" under "lv".
                        String value = jsonObject.getString(key);
                        ttQecBundle.put(key, value);
                    }
                }
                NFNotification.PushData("ShuShuOnEvent", "LogEvent_NFBundle", event, ttQecBundle);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            NFNotification.PushData("ShuShuOnEvent", "LogEvent", event);
        }
    }

    /**
     * Single-string form event|json: for lv_up|{"lv":"3"} the split gives lv_up and {"lv":"3"},
     * which go to the two-argument overload, while lv_up alone takes the event-only path.
     */
    public static void ShuShuEvent(String nfData){
        if (nfData != null && nfData.length() > 0){
            try {
                // 使用正则表达式分割字符串
                String[] string = nfData.split("\\|");
                // split drops trailing empty parts, so lv_up| also yields one part; pieces after
                // the second are ignored, and input made only of '|' characters yields an empty
                // array whose string[0] throws and is caught below.
                if(string.length>1){
                    ShuShuEvent(string[0], string[1]);
                }else {
                    ShuShuEvent(string[0], null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same JSON-to-NFBundle copy as ShuShuEvent, posted as PublicEvent without an event name;
     * unlike ShuShuEvent, null or empty input posts nothing.
     */
    public static void ShuShuPublicEvent(String nfBundle){
        if (nfBundle != null && nfBundle.length() > 0){
            try {
                NFBundle ttQecBundle = NFBundle.create(true);
                if (!nfBundle.isEmpty()) {
                    JSONObject jsonObject = new JSONObject(nfBundle);
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = jsonObject.getString(key);
                        ttQecBundle.put(key, value);
                    }
                }
                NFNotification.PushData("ShuShuOnEvent", "PublicEvent", ttQecBundle);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same conversion, posted as LogActionPublicEvent; a parse error or empty input posts nothing.
     */
    public static void ShuShuActionPublicEvent(String nfBundle){
        if (nfBundle != null && nfBundle.length() > 0){
            try {
                NFBundle ttQecBundle = NFBundle.create(true);
                if (!nfBundle.isEmpty()) {
                    JSONObject jsonObject = new JSONObject(nfBundle);
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = jsonObject.getString(key);
                        ttQecBundle.put(key, value);
                    }
                }
                NFNotification.PushData("ShuShuOnEvent", "LogActionPublicEvent", ttQecBundle);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same conversion, posted as UserPropertiesNBundle.
     */
    public static void ShuShuUserProperties(String nfBundle){
        if (nfBundle != null && nfBundle.length() > 0){
            try {
                NFBundle ttQecBundle = NFBundle.create(true);
                if (!nfBundle.isEmpty()) {
                    JSONObject jsonObject = new JSONObject(nfBundle);
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = jsonObject.getString(key);
                        ttQecBundle.put(key, value);
                    }
                }
                NFNotification.PushData("ShuShuOnEvent", "UserPropertiesNBundle", ttQecBundle);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onEventCount(String s, NFBundle nfBundle) {

    }

    @Override
    public void toPay(int productId, int payId) {

    }

    @Override
    public void customMethod(String param, String nfData){
        // Only "CopyTextToClipboard" is handled, passing nfData to the activity's clipboard copy;
        // any other param falls through and is ignored.
        switch (param){
            case "CopyTextToClipboard":
                appActivity.copyToClipboard(nfData);
                break;
        }
    }

    public static String getChannel(){
        return AppConfig.getChannel();
    }

    public static void hideLogo(){
        appActivity.hideLogoView();
    }

    public static void PaymentReturnData(String data){
        // Goes through the deprecated raw-text sender, so Unity's PaymentReturnData receiver gets
        // the string as passed, not serialized NFPayData.
        UnitySendMessage.sendPaymentReturnText(data);
    }

    /**
     * Answers as a string: "true" when no request is needed, "false" when a request was started,
     * in which case the final answer arrives later through the Platform object's
     * OpenExternalStoragePermision method.
     */
    public static String CheckExternalStoragePermision(String str){
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // On API 33 (TIRAMISU) and above the permission is neither checked nor requested, and
        // "true" is returned.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.TIRAMISU){
            return "true";
        }
        boolean check = PermissionUtils.hasPermission(appActivity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (check) {
            return "true";
        }
        // Request code 99003 tags this request; the callback sends "1" when result is 1 and "2"
        // for any other result, and it runs after this method has already returned "false".
        PermissionUtils.requestPermissions(appActivity,99003, permissions, result -> {
            if (result == 1){
                UnityPlayer.UnitySendMessage("Platform", "OpenExternalStoragePermision", "1");
            }else{
                UnityPlayer.UnitySendMessage("Platform", "OpenExternalStoragePermision", "2");
            }
        });
        return "false";
    }

    /**
     * Input 1 requests landscape and stores 0 under "Orientation"; any other value requests
     * portrait and stores 1, so the stored number is the opposite of the input. The preference is
     * written before the orientation change, and a failure in either is only printed.
     */
    public static void ChangeOrientation(int orientation){

        System.out.println(">>> ChangeOrientation "+ orientation);
        try {
            if (orientation == 1) {
                PreferenceUtils.putInt("Orientation", 0);
                System.out.println(">>> solitaire set ChangeOrientation 0");
                appActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                PreferenceUtils.putInt("Orientation", 1);
                System.out.println(">>> solitaire set ChangeOrientation 1");
                appActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


}
