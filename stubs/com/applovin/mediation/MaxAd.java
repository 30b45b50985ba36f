/* Stand-in for AppLovin MAX (an ad service, not rebuilt): one loaded ad. */
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    double getRevenue();
}
