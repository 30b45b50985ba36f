/*
 * Receiver of AdInfo status and reward events, and of SDK init start and finish.
 */
package com.nf.ad;

public interface AdListener {
    void AdStatusListen(AdInfo adInfo);

    void InitStartSdk();

    void InitSdkFinish();

    void OnVideoAdReward(AdInfo adInfo);
}
