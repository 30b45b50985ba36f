/*
 * Static accessors over process-wide objects, where several getter pairs hand back the same
 * instance: the adapter manager, the app state and the analytics service each answer to more than
 * one name. The ad manager, thread helper and remote config come from their own getInstance
 * methods. The activity controller is the only settable entry.
 */
package cd;

import app.ads.AdActivityController;
import app.resources.AdManager;

import com.nf.adapter.AdapterManager;

import ed.RemoteConfigManager;

import r5.ParaObject;

import vd.InterstitialLoader;

/**
 * The process-wide services, under the names their callers use.
 */
public class Services {
    /**
     * One AdapterManager backs the adapter, registry and deferred-init getters, so an adapter put
     * in through one is seen through the others.
     */
    private static final AdapterManager adapterManager = new AdapterManager();
    private static final AppState appState = new AppState();
    private static final AnalyticsService analyticsService = new AnalyticsService();
    /**
     * Created once with the class and returned by every config() call.
     */
    private static final ParaObject config = new ParaObject();
    private static AdActivityController activityService;

    public static AdapterManager getAdapterService() {
        return adapterManager;
    }

    public static AdapterManager registry() {
        return adapterManager;
    }

    public static AdapterManager getDeferredInitService() {
        return adapterManager;
    }

    public static AdManager getAdService() {
        return AdManager.getInstance();
    }

    public static AdManager getAdStatusService() {
        return AdManager.getInstance();
    }

    /**
     * The controller of the activity that is showing; set by that activity.
     */
    public static AdActivityController getActivityService() {
        // Null until setActivityService is called, so callers check for null before use, as the
        // remote config callback does.
        return activityService;
    }

    public static void setActivityService(AdActivityController controller) {
        activityService = controller;
    }

    public static InterstitialLoader getInterstitialLoader() {
        // Each call builds a new loader, unlike the other getters, which return one held object.
        return new InterstitialLoader();
    }

    public static MainThread getThreadService() {
        return MainThread.getInstance();
    }

    public static AppState getLifecycleService() {
        return appState;
    }

    public static AppState appState() {
        return appState;
    }

    public static AnalyticsService getLogService() {
        return analyticsService;
    }

    public static AnalyticsService analytics() {
        return analyticsService;
    }

    public static RemoteConfigManager remoteConfig() {
        return RemoteConfigManager.getInstance();
    }

    public static ParaObject config() {
        return config;
    }
}
