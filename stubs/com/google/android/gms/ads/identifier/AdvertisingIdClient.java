/*
 * Stand-in for Google Play services' advertising-id client (not served here). It answers the id
 * of the setting gaid and the limit flag of gaid.limited; with no id set it throws, as on a
 * device without Play services, and callers fall back to the Android ID.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) {
        String id = System.getProperty("gaid");
        if (id == null) {
            throw new IllegalStateException("Google Play services not available");
        }
        return new Info(id, Boolean.getBoolean("gaid.limited"));
    }

    public static final class Info {
        private final String id;
        private final boolean limited;

        Info(String id, boolean limited) {
            this.id = id;
            this.limited = limited;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limited;
        }
    }
}
