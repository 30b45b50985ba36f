/*
 * Pooled holder for one ad revenue report: Create takes an instance from ObjectPool and wipes it,
 * callers fill the public fields, and Recycle hands it back for reuse.
 */
package com.nf.ad.data;

import androidx.annotation.NonNull;

import od.ObjectPool;

import tc.BaseData;

public class AdRevenueData extends BaseData {
    public String adUnitId;
    public String adPlatform;
    public String currency;//原始货币
    public double revenue;//原始货币金额
    public String adType;// 广告类型
    public String networkName;// 广告网络
    public String adGroupId;
    public String impressionId;
    public String adPlacementName;//广告位名称

    @NonNull
    public static AdRevenueData Create() {
        AdRevenueData data = (AdRevenueData) ObjectPool.obtain(AdRevenueData.class);
        // A pooled instance may still hold the previous report's values, so every field is reset
        // before it is handed out.
        data.Clear();
        return data;
    }

    @Override
    public void Clear() {
        adUnitId = null;
        adPlatform = null;
        currency = null;
        revenue = 0;
        adType = null;
        networkName = null;
        adGroupId = null;
        impressionId = null;
        adPlacementName = null;
    }

    /**
     * The caller must drop its reference after this, since a later Create can return the same
     * object.
     */
    public void Recycle() {
        ObjectPool.recycle(this);
    }
}
