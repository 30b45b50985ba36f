package com.nf.ad;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.nf.adapter.BaseAdapter;

import callback.AdCallback;

/**
 * Ad adapter whose init and load methods for banner, rewarded video and interstitial units all
 * have empty bodies.
 */
public class AdAdapter extends BaseAdapter {

    public void Init(Activity activity, String appid) {
    }

    /**
     * The callback is never invoked here, so a caller waiting on it gets no result.
     */
    public void LoadBanner(String unitId, @NonNull AdCallback callable) {
    }

    public void LoadRewardVideo(String unitId, @NonNull AdCallback callable) {
    }

    public void LoadInterstitial(String unitId, @NonNull AdCallback callable) {
    }
}
