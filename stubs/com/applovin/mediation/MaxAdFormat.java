/* Stand-in for AppLovin MAX (an ad service, not rebuilt): the banner format and its height. */
package com.applovin.mediation;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat(50);
    private final int height;

    private MaxAdFormat(int height) {
        this.height = height;
    }

    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        return new AppLovinSdkUtils.Size(height);
    }
}
