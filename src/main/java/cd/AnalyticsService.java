package cd;

import com.nf.notification.NFNotification;
import com.nf.util.NFBundle;

import dd.EventTimer;

/**
 * Hands analytics calls and log lines to the back end's channel.
 */
public class AnalyticsService {
    public void track(EventTimer target, String method, NFBundle bundle) {
        NFNotification.PushData(target.channel, method, bundle);
    }

    public void log(EventTimer target, String method, String message) {
        NFNotification.PushData(target.channel, method, message);
    }
}
