/*
 * Stand-in for AppLovin MAX (an ad service, not rebuilt): the ad a stand-in unit loads. Its
 * network is "AppLovin" and its revenue the setting max.revenue (default 0.001).
 */
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

class StandInAd implements MaxAd, MaxError {
    private final String unitId;

    StandInAd(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public String getAdUnitId() {
        return unitId;
    }

    @Override
    public String getNetworkName() {
        return "AppLovin";
    }

    @Override
    public double getRevenue() {
        return Double.parseDouble(System.getProperty("max.revenue", "0.001"));
    }

    /** A load fails on an empty unit id, with this ad's error. */
    boolean loads() {
        return unitId != null && !unitId.isEmpty();
    }

    @Override
    public int getCode() {
        return -5001;
    }

    @Override
    public String getMessage() {
        return "no ad unit id";
    }
}
