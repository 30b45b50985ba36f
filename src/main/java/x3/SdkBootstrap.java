package x3;

import android.app.Application;

import com.nf.notification.NFNotification;

import dd.EventTimer;
import shushu.ShuShuAnalytics;

/**
 * Process-level SDK start: the analytics back ends take their channels.
 */
public class SdkBootstrap {
    public static void init(Application application) {
        NFNotification.Subscribe(EventTimer.ShuShuEvent.channel, ShuShuAnalytics.getInstance());
    }
}
