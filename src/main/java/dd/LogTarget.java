package dd;

/**
 * The log targets, which are analytics back ends.
 */
public final class LogTarget {
    public static final AnalyticsTarget FBCrashlytics = AnalyticsTarget.FBCrashlytics;
}
