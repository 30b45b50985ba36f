package tc;

import od.Recyclable;

/**
 * An event handed to the analytics adapters; eventType says what it carries.
 */
public class AnalyticsEvent extends Recyclable {
    public String eventType;
}
