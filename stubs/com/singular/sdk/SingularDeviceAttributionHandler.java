/* Stand-in for Singular's device-attribution handler (an attribution service, not rebuilt). */
package com.singular.sdk;

import java.util.Map;

public interface SingularDeviceAttributionHandler {
    void onDeviceAttributionInfoReceived(Map<String, Object> attribution);
}
