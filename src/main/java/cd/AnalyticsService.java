package cd;

import com.nf.notification.NFNotification;
import com.nf.util.NFBundle;

import dd.AnalyticsTarget;

/**
 * Hands analytics calls and log lines to the back end's channel.
 */
public class AnalyticsService {
    public void track(AnalyticsTarget target, String method, NFBundle bundle) {
        NFNotification.PushData(target.channel, method, bundle);
    }

    public void log(AnalyticsTarget target, String method, String message) {
        NFNotification.PushData(target.channel, method, message);
    }
}
