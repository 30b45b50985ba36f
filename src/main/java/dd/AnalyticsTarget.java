package dd;

/**
 * The analytics back ends Services.analytics() writes to; each is reached through its
 * NFNotification channel.
 */
public enum AnalyticsTarget {
    DataTower("DataTower"),
    ShuShuEvent("ShuShuOnEvent"),
    FirebaseEvent("FirebaseEvent"),
    FBCrashlytics("FBCrashlytics");

    public final String channel;

    AnalyticsTarget(String channel) {
        this.channel = channel;
    }
}
