package x3;

import analytics.DataTowerAdapter;

import android.app.Application;

import com.nf.notification.NFNotification;

import core.DataTower;
import dd.AnalyticsTarget;
import gd.FirebaseManager;
import shushu.ShuShuAnalytics;

/**
 * Process-level SDK start: the analytics SDK is initialised, and the analytics back ends take
 * their channels.
 */
public class SdkBootstrap {
    public static void init(Application application) {
        DataTower.initSDK(application);
        NFNotification.Subscribe(AnalyticsTarget.DataTower.channel, new DataTowerAdapter());
        NFNotification.Subscribe(AnalyticsTarget.ShuShuEvent.channel, ShuShuAnalytics.getInstance());
        FirebaseManager.getInstance().subscribe(application);
    }
}
