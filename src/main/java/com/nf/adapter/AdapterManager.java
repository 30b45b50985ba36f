/*
 * Central registry of SDK adapters keyed by fixed string names. Optional adapters are looked up by
 * reflection through a static getInstance method, given the stored activity, and stored only when
 * found. The staged init methods spread this work out, so setActivity has to run before them.
 * Typed getters cast the stored entry to the requested type, and the pay and Firebase getters
 * cache their first successful lookup. onDeferredInit then asks every registered adapter to start
 * its SDK.
 */
package com.nf.adapter;

import android.app.Activity;

import com.nf.ad.AdBase;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ld.PayLib;

import sc.FirebaseLib;
import sc.PluginLib;
import sc.SdkAdapter;

import td.ReflectUtils;

/**
 * SDK 适配器管理
 */
public class AdapterManager {

    /**
     * Passed to every reflective lookup; it stays null until setActivity is called.
     */
    private Activity activity;

    PayLib payLib;

    FirebaseLib firebaseLib;
    String getInstanceMethod = "getInstance";
    Class[] getInstanceParamTypes = new Class[]{int.class, String.class};
    String localNotificationClass = "com.push.service.LocalNotification";

    /**
     * Shared by all getters and registration calls; a concurrent map lets stages register adapters
     * while other code reads or iterates it.
     */
    private final ConcurrentHashMap<String, BaseAdapter> adapters = new ConcurrentHashMap<String, BaseAdapter>() {

    };


    public void putAdapter(String name, BaseAdapter adapter) {
        adapters.put(name, adapter);
    }


    /**
     * The entry under name must really be an SdkAdapter because the cast is not checked; an
     * unknown name gives null.
     */
    public SdkAdapter getSdkAdapter(String name) {
        return adapters.containsKey(name) ? (SdkAdapter) adapters.get(name) : null;
    }

    public boolean hasHippoMutualPush() {
        // Does a fresh reflective lookup on every call and registers nothing; it is true only when
        // the class exists and returns an instance.
        return ReflectUtils.getAdapterInstance("com.nf.hippo.mutual.HPMutualPush", getInstanceMethod, activity) != null;
    }

    public boolean hasNFLocation() {
        return ReflectUtils.getAdapterInstance("com.nf.location.NFLocation", getInstanceMethod, activity) != null;
    }

    /**
     * 根据名字获取广告适配器
     *
     * @param name 广告名称
     * @return null or AdBase
     */
    public AdBase getAd(String name) {
        return adapters.containsKey(name) ? (AdBase) adapters.get(name) : null;
    }

    public BaseAdapter getAdapter(String name) {
        return adapters.containsKey(name) ? adapters.get(name) : null;
    }

    public FirebaseLib getFirebaseLib() {
        // The result is cached only once a lookup succeeds, so a call made before the Firebase
        // adapter is registered returns null and the next call tries again.
        if (firebaseLib == null) {
            firebaseLib = getLib("nf_firebase_lib");
        }
        return firebaseLib;
    }

    public FirebaseLib getLib(String name) {
        return adapters.containsKey(name) ? (FirebaseLib) adapters.get(name) : null;
    }

    public PluginLib getPluginLib(String name) {
        return adapters.containsKey(name) ? (PluginLib) adapters.get(name) : null;
    }

    public PayLib getPayLib() {
        if (payLib == null) {
            // Keys are tried in a fixed order and the first match wins, getting payType 2, 1 or 3
            // as written; once chosen, the pay adapter is kept even if other pay adapters register
            // later.
            if (adapters.containsKey("nf_google_pay_lib")) {
                payLib = (PayLib) adapters.get("nf_google_pay_lib");
                payLib.payType = 2;
            } else if (adapters.containsKey("nf_google_play_lib")) {
                payLib = (PayLib) adapters.get("nf_google_play_lib");
                payLib.payType = 1;
            } else if (adapters.containsKey("nf_amazon_appstrore_lib")) {
                payLib = (PayLib) adapters.get("nf_amazon_appstrore_lib");
                payLib.payType = 3;
            }
        }
        return payLib;
    }

    public Map<String, BaseAdapter> getAdapterMap() {
        // Returns the live registry itself, so changes made through it affect every lookup here.
        return adapters;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private boolean versionLogged = false;

    /**
     * Start-up stages the activity controller posts one after another: the optional adapters
     * are looked up and registered a few at a time.
     */
    public void initFirstStage() {
        registerGooglePlayCore();
        registerGooglePlayGames();
    }

    public void initSecondStage() {
        registerLocalNotification();
    }

    public void initThirdStage() {
        registerHippoAnalytics();
    }

    public void initFourthStage() {
        registerBytePlus();
    }

    /**
     * No adapter of this app starts in the extra stage.
     */
    public void initExtraStage() {
    }

    /**
     * Deferred start: every registered adapter starts its SDK.
     */
    public void onDeferredInit() {
        // Includes the adapters registered by the stages run so far; the map's iterator tolerates
        // puts made during the loop.
        for (BaseAdapter adapter : adapters.values()) {
            adapter.initSdk();
        }
    }

    public BaseAdapter getMessageAdapter() {
        return getAdapter("nf_message_lib");
    }

    /**
     * The version is logged once per process: true on every call after the first.
     */
    public boolean skipVersionLog() {
        boolean skip = versionLogged;
        versionLogged = true;
        return skip;
    }

    public void registerBytePlus() {
        BaseAdapter adapter = ReflectUtils.getAdapterInstance("com.nf.byteplus.BytePlusManager", getInstanceMethod, activity);
        // Nothing is stored when the class is absent or the lookup returns null, so getAdapter for
        // this key keeps returning null.
        if (adapter != null) {
            adapters.put("nf_byteplus_lib", adapter);
        }
    }

    public void registerGooglePlayCore() {
        BaseAdapter adapter = ReflectUtils.getAdapterInstance("com.nf.google.GooglePlayCoreManager", getInstanceMethod, activity);
        if (adapter != null) {
            adapters.put("nf_google_play_core_lib", adapter);
        }
    }

    public void registerGooglePlayGames() {
        BaseAdapter adapter = ReflectUtils.getAdapterInstance("com.nf.google.NFGPGames", getInstanceMethod, activity);
        if (adapter != null) {
            adapters.put("nf_google_play_games_lib", adapter);
        }
    }

    public void registerHippoAnalytics() {
        BaseAdapter adapter = ReflectUtils.getAdapterInstance("com.nf.hippo.analytics.HPAnalytics", getInstanceMethod, activity);
        if (adapter != null) {
            adapters.put("HippoAnalytics", adapter);
        }
    }

    public void registerLocalNotification() {
        BaseAdapter adapter = ReflectUtils.getAdapterInstance(localNotificationClass, getInstanceMethod, activity);
        if (adapter != null) {
            adapters.put("LocalNotification", adapter);
        }
    }
}
