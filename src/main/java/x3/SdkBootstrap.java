package x3;

import analytics.DataTowerAdapter;

import android.app.Application;

import com.nf.notification.NFNotification;

import core.DataTower;
import dd.EventTimer;
import gd.FirebaseManager;
import shushu.ShuShuAnalytics;

/**
 * Process-level SDK start: the analytics SDK is initialised, and the analytics back ends take
 * their channels.
 */
public class SdkBootstrap {
    public static void init(Application application) {
        DataTower.initSDK(application);
        NFNotification.Subscribe(EventTimer.DataTower.channel, new DataTowerAdapter());
        NFNotification.Subscribe(EventTimer.ShuShuEvent.channel, ShuShuAnalytics.getInstance());
        FirebaseManager.getInstance().subscribe(application);
    }
}
