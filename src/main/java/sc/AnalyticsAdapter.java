package sc;

import com.nf.adapter.BaseAdapter;

import tc.AnalyticsEvent;

/**
 * Base of the analytics adapters: they get events, revenue and the analytics fan-out.
 */
public class AnalyticsAdapter extends BaseAdapter {
    public void logEvent(String eventName) {
    }

    public void onEvent(AnalyticsEvent event) {
    }

    public void logRevenue(String currency, double amount, Object purchase) {
    }
}
