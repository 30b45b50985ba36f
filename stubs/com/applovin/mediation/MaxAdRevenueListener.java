/* Stand-in for AppLovin MAX (an ad service, not rebuilt): a paid impression. */
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
