package tc;

/**
 * Pooled analytics payload; Clear resets the fields before reuse.
 */
public class BaseData extends AnalyticsEvent {
    public void Clear() {
    }
}
