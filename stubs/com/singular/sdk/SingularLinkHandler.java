/* Stand-in for Singular's deep-link handler (an attribution service, not rebuilt). */
package com.singular.sdk;

public interface SingularLinkHandler {
    void onResolved(SingularLinkParams params);
}
