/*
 * Create takes an instance from ObjectPool and resets it; Recycle gives it back.
 */
package com.nf.ad;

import od.ObjectPool;

/**
 * Pooled parameters of a config ad request.
 */
public class AdParam {
    public String mCpPlaceId;
    public int mType;
    public double mValue;

    public static AdParam Create() {
        AdParam param = (AdParam) ObjectPool.obtain(AdParam.class);
        // Fields are reset because a reused instance may still hold values from its last request.
        param.mCpPlaceId = null;
        param.mType = 0;
        param.mValue = 0;
        return param;
    }

    public void Recycle() {
        ObjectPool.recycle(this);
    }
}
