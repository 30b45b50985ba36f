/*
 * Stand-in for the ShuShu analytics service that receives the "ShuShuOnEvent" channel (an
 * analytics service, not rebuilt): it records and prints each call it gets.
 */
package shushu;

import com.nf.util.NFBundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShuShuAnalytics {
    private static final ShuShuAnalytics instance = new ShuShuAnalytics();
    private final List<String> records = new CopyOnWriteArrayList<>();

    public static ShuShuAnalytics getInstance() {
        return instance;
    }

    private void record(String line) {
        records.add(line);
        System.out.println("ShuShu: " + line);
    }

    /** What was received, one line per call. */
    public List<String> records() {
        return records;
    }

    public void LogEvent(String event) {
        record("LogEvent " + event);
    }

    public void LogEvent_NFBundle(String event, NFBundle bundle) {
        record("LogEvent_NFBundle " + event + " " + bundle);
    }

    public void PublicEvent(NFBundle bundle) {
        record("PublicEvent " + bundle);
    }

    public void LogActionPublicEvent(NFBundle bundle) {
        record("LogActionPublicEvent " + bundle);
    }

    public void UserPropertiesNBundle(NFBundle bundle) {
        record("UserPropertiesNBundle " + bundle);
    }

    public void UserPropertiesOnceNBundle(NFBundle bundle) {
        record("UserPropertiesOnceNBundle " + bundle);
    }
}
