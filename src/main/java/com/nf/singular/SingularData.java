/*
 * Wraps one reusable SingularAdData in a pooled object for reporting ad revenue. Callers obtain an
 * instance with Create, fill the revenue fields with SetSingularAdData and optional details
 * through the with* setters, and pass GetSingularAdData to the SDK. They then call Recycle, which
 * removes each key and returns the wrapper to the pool. The same SingularAdData lives for the
 * wrapper's whole pooled life, so Recycle must clear it before the wrapper is used again.
 */
package com.nf.singular;

import com.singular.sdk.SingularAdData;

import java.util.Iterator;

import od.ObjectPool;
import od.Recyclable;

import org.json.JSONException;

import tools.DebugLog;

public class SingularData extends Recyclable {

    /**
     * Built once with empty strings and zero revenue; being final, every pool cycle reuses and
     * mutates this same object.
     */
    private final SingularAdData singularAdData = new SingularAdData("", "", 0.0);

    /**
     * The cast requires ObjectPool to hand back a SingularData for this class key.
     */
    public static SingularData Create() {
        return (SingularData) ObjectPool.obtain(SingularData.class);
    }

    public SingularAdData GetSingularAdData() {
        return this.singularAdData;
    }

    /**
     * Keys are removed through the key iterator. A failure while clearing is only logged, and the
     * wrapper is still returned to the pool, so callers must drop their reference after this call.
     */
    public void Recycle() {
        try {
            for (Iterator<String> it = this.singularAdData.keys(); it.hasNext(); ) {
                String key = it.next();
                it.remove();
            }
        } catch (Exception e) {
            DebugLog.logError("nf_singular_lib", e);
        }

        ObjectPool.recycle(this);
    }

    /**
     * Writes each value under two keys: platform as ad_platform and ad_mediation_platform,
     * currency as ad_currency and pcc, revenue as ad_revenue and r. Both flags mark the data as an
     * ad-monetization revenue event. A JSONException stops at the failing put, leaving the earlier
     * keys set.
     */
    public void SetSingularAdData(String platform, String currency, double revenue) {
        try {
            this.singularAdData.put("ad_platform", platform);
            this.singularAdData.put("ad_currency", currency);
            this.singularAdData.put("ad_revenue", revenue);
            this.singularAdData.put("r", revenue);
            this.singularAdData.put("pcc", currency);
            this.singularAdData.put("is_admon_revenue", true);
            this.singularAdData.put("is_revenue_event", true);
            this.singularAdData.put("ad_mediation_platform", platform);
        } catch (JSONException e) {
            DebugLog.logWarning("nf_singular_lib", "Error in constructing ad data" + e);
        }
    }

    public void withAdGroupId(String adGroupId) {
        this.singularAdData.withAdGroupId(adGroupId);
    }

    public void withAdGroupName(String adGroupName) {
        this.singularAdData.withAdGroupName(adGroupName);
    }

    public void withAdGroupPriority(String adGroupPriority) {
        this.singularAdData.withAdGroupPriority(adGroupPriority);
    }

    public void withAdGroupType(String adGroupType) {
        this.singularAdData.withAdGroupType(adGroupType);
    }

    public void withAdPlacementName(String adPlacementName) {
        this.singularAdData.withAdPlacementName(adPlacementName);
    }

    public void withAdType(String adType) {
        this.singularAdData.withAdType(adType);
    }

    public void withAdUnitId(String adUnitId) {
        this.singularAdData.withAdUnitId(adUnitId);
    }

    public void withAdUnitName(String adUnitName) {
        this.singularAdData.withAdUnitName(adUnitName);
    }

    public void withImpressionId(String impressionId) {
        this.singularAdData.withImpressionId(impressionId);
    }

    public void withNetworkName(String networkName) {
        this.singularAdData.withNetworkName(networkName);
    }

    public void withPlacementId(String placementId) {
        this.singularAdData.withPlacementId(placementId);
    }

    public void withPrecision(String precision) {
        this.singularAdData.withPrecision(precision);
    }
}
