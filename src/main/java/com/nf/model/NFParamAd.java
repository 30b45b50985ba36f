package com.nf.model;

import r5.ParaObject;

/**
 * One ad unit's configuration, read from the keys "lib_max_&lt;unit&gt;_...".
 */
public class NFParamAd {
    public String mUnitId;
    /** 1: created at start; 2: created on the first show. */
    public int mAutoInit;
    /** Seconds that must pass between two shows. */
    public int mCdTime;
    /** Seconds after install during which the unit is not shown. */
    public int mNewUserTime;

    public NFParamAd(ParaObject para, String unit) {
        mUnitId = para.getParam("lib_max_" + unit + "_unit_Id");
        mAutoInit = para.getInt("lib_max_" + unit + "_auto_init");
        mCdTime = para.getInt("lib_max_" + unit + "_cd_time");
        mNewUserTime = para.getInt("lib_max_" + unit + "_new_user_time");
    }
}
