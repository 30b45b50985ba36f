package com.nf.ad;

/**
 * One ad status sent to Unity. mStatus is the event: 1 closed, 2 not ready at show, 8 show
 * requested, 9 clicked, 17 revenue paid, 18 displayed, 21 display failed, 22 already showing.
 * mIsEnd marks the events after which the game goes on without the ad.
 */
public class AdInfo {
    public int mType;
    public int mStatus;
    public String mPlaceId;
    public String mMsg;
    public boolean mIsEnd;
    public boolean mIsReady;
    public String mNetwork;
    public double mRevenue;
}
