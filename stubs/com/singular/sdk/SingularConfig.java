/* Stand-in for Singular's init options (an attribution service, not rebuilt). */
package com.singular.sdk;

import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

public class SingularConfig {
    final String apiKey;
    final String secret;
    final Map<String, String> globalProperties = new LinkedHashMap<>();
    SingularDeviceAttributionHandler attributionHandler;
    Intent linkIntent;
    SingularLinkHandler linkHandler;
    boolean collectOaid;

    public SingularConfig(String apiKey, String secret) {
        this.apiKey = apiKey;
        this.secret = secret;
    }

    public SingularConfig withGlobalProperty(String key, String value, boolean overrideExisting) {
        if (overrideExisting || !globalProperties.containsKey(key)) {
            globalProperties.put(key, value);
        }
        return this;
    }

    public SingularConfig withSingularDeviceAttribution(SingularDeviceAttributionHandler handler) {
        attributionHandler = handler;
        return this;
    }

    /**
     * The timeout argument is ignored in this stub, whereas in the Singular SDK it limits how many
     * seconds the resolution of a short link may take.
     */
    public SingularConfig withSingularLink(Intent intent, SingularLinkHandler handler, long timeoutSec) {
        linkIntent = intent;
        linkHandler = handler;
        return this;
    }

    public SingularConfig withOAIDCollection() {
        collectOaid = true;
        return this;
    }
}
