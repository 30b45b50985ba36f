/*
 * Each game ad call goes through getUnit to the matching unit. For an unknown type, load, show and
 * close do nothing and the readiness check returns false. Pause, resume and stop reach only the
 * banner, while destroy reaches both units and then the base class.
 */
package com.nf.ad.base;

import android.app.Activity;

import com.nf.ad.AdBase;
import com.nf.applovin.core.ad.AdBanner;
import com.nf.applovin.core.ad.AdInterstitial;
import com.nf.model.NFParamAd;

import r5.ParaObject;
import wc.AdCore;

/**
 * The "nf_ad_lib" adapter: one banner (game types 1 and 2) and one interstitial (type 3), built
 * from the ad config. Units set to start at once are initialised here; the others on first use.
 */
public class AdSimpleBase extends AdBase {
    private final AdBanner banner;
    private final AdInterstitial interstitial;

    public AdSimpleBase(Activity activity, ParaObject para) {
        mActivity = activity;
        // The prefixes "b" and "int" pick the config keys NFParamAd reads; for example, the
        // banner's unit id comes from lib_max_b_unit_Id. The last argument is the unit's type.
        banner = new AdBanner(activity, new NFParamAd(para, "b"), 2);
        interstitial = new AdInterstitial(activity, new NFParamAd(para, "int"), 3);
        for (AdCore unit : new AdCore[]{banner, interstitial}) {
            // Only an auto-init value of 1 calls initAd here; a config value of 2, for example,
            // skips it.
            if (unit.getAutoInit() == 1) {
                unit.initAd();
            }
        }
    }

    public AdCore getUnit(int type) {
        if (type == 1 || type == 2) {
            return banner;
        }
        // Any type other than 1, 2 or 3, such as 0 or 4, yields null, and every caller below
        // checks for that.
        return type == 3 ? interstitial : null;
    }

    public void onLoadAD(int type, String placement) {
        AdCore unit = getUnit(type);
        if (unit != null) {
            unit.load();
        }
    }

    public boolean checkAD(int type, String placement) {
        AdCore unit = getUnit(type);
        return unit != null && unit.isReady(0, placement);
    }

    public void showAd(int type, String placement) {
        AdCore unit = getUnit(type);
        if (unit != null) {
            unit.showAd(placement);
        }
    }

    public void closeAd(int type) {
        AdCore unit = getUnit(type);
        if (unit != null) {
            unit.closeAd();
        }
    }

    @Override
    public void onResume() {
        banner.onResume();
    }

    @Override
    public void onPause() {
        banner.onPause();
    }

    @Override
    public void onStop() {
        banner.onStop();
    }

    @Override
    public void onDestroy() {
        banner.onDestroy();
        interstitial.onDestroy();
        // Both units are torn down before the base class runs its own onDestroy.
        super.onDestroy();
    }
}
