/*
 * Main Unity game activity that sets up the native SDKs during onCreate and forwards their results
 * to Unity's "Platform" object. It initializes preferences and startup helpers, fetches remote
 * config, asks for consent (which starts ads), and starts the SDK starter, Singular, Firebase and
 * Google Play billing. Every step after PreferenceUtils.init runs inside one try block, so an
 * exception skips the remaining steps but is only printed. The back key and each resume are also
 * reported to Unity.
 */
package com.nf.solitaire;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import bd.SdkStarter;

import com.nf.ad.AdInfo;
import com.nf.ad.AdListener;
import com.nf.model.DeepLinkData;
import com.nf.model.FBCData;
import com.nf.model.NFList;
import com.nf.pay.GooglePayService;
import com.nf.pay.NFPayData;
import com.nf.pay.NFPayList;
import com.nf.service.UnitySendMessage;
import com.nf.singular.SingularMgr;
import com.unity3d.player.UnityPlayer;

import cd.Services;

import ed.RemoteConfigManager;

import fd.StartupHelper;

import gd.FirebaseManager;

import java.util.Map;

import ld.PaymentListener;

import md.PermissionManager;

import tools.DebugLog;
import td.PreferenceUtils;

import app.resources.AdManager;

import xc.BaseGameActivity;

import yc.ConsentCallback;
import yc.RemoteConfigListener;
import yc.ResultListener;

import zc.ConsentHub;

public class AppActivity extends BaseGameActivity {

    /**
     * Statuses 1, 2 and 3 all start ads, while any other status leaves ads unstarted.
     */
    private void requestConsent() {
        ConsentHub.getInstance().checkConsent(this, 0, new ConsentCallback() {
            @Override
            public void onCallBack(int status, String content) {
                if (status == 1 || status == 2) {
                    initAds();
                } else if (status == 3) {
                    initAds();
                }
            }
        });
    }

    /**
     * The listener is set before AdManager.start so that events raised during startup reach it.
     * Exceptions thrown while sending the ad status to Unity are swallowed.
     */
    private void initAds() {
        AdManager.setAdListener(new AdListener() {
            @Override
            public void AdStatusListen(AdInfo adInfo) {
                try {
                    UnitySendMessage.sendAdStatus(adInfo);
                } catch (Exception e) {
                }
            }

            @Override
            public void InitStartSdk() {
            }

            @Override
            public void InitSdkFinish() {

            }

            @Override
            public void OnVideoAdReward(AdInfo adInfo) {
                UnitySendMessage.OnVideoAdReward(adInfo);
            }
        });
        AdManager.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the try block: the orientation write below and SingularMgr's "UserAB"
        // reads and writes go through PreferenceUtils.
        PreferenceUtils.init(this);

        try {
            // 设置旋转模式
            PreferenceUtils.putInt("Orientation", 1);

            StartupHelper.setup(this, false);

            // In debug builds, each entry's key, value and source are joined into one log line.
            // The full list is then passed to Unity in every build.
            RemoteConfigManager.fetchConfig(this, com.klondike.solitaire.girls.puzzle.card.R.xml.remote_config_defaults, new RemoteConfigListener() {
                @Override
                public void onRemoteConfig(NFList<FBCData> dataList) {
                    if (DebugLog.isDebugEnabled()) {
                        StringBuilder finalList = new StringBuilder();
                        for (int i = 0; i < dataList.mValue.size(); i++) {
                            finalList.append("mKey:").append(dataList.mValue.get(i).mKey);
                            finalList.append(",mValue:").append(dataList.mValue.get(i).mValue);
                            finalList.append(",mSource:").append(dataList.mValue.get(i).mSource);
                        }
                        DebugLog.logDebug("nf_firebase_lib", "FirebaseManager onCallBack :" + finalList);
                    }

                    UnitySendMessage.sendRemoteConfigData(dataList);
                }
            });

            requestConsent();

            SdkStarter.start(this);

            // The deep-link listener forwards only the deeplink string. The attribution listener
            // reads "network", which SingularMgr calls it with only when that key is present.
            SingularMgr.start(this, new ResultListener() {
                @Override
                public void onResult(Object params) {
                    UnityPlayer.UnitySendMessage("Platform", "OnFromDeepLinkConfig",
                            ((DeepLinkData) params).mDeeplink);
                }
            }, new ResultListener() {
                @Override
                public void onResult(Object attribution) {
                    Map data = (Map) attribution;
                    UnityPlayer.UnitySendMessage("Platform", "OnAttributionConfig",
                            data.get("network").toString());
                }
            });

            FirebaseManager.getInstance().Init(this);

            // The listener is set before Init so that payment lists and results produced during
            // initialization reach Unity.
            GooglePayService.setPaymentListener(new PaymentListener() {

                @Override
                public void onPayDataList(NFPayList payList) {
                    UnitySendMessage.sendPaymentDataList(payList);
                }

                @Override
                public void onPaymentReturn(NFPayData payData) {
                    UnitySendMessage.sendPaymentReturnData(payData);
                }

                @Override
                public void onRecheckReturn(NFPayData payData) {
                    UnitySendMessage.sendRecheckReturnData(payData);
                }
            });

            GooglePayService.getInstance().Init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when the try block threw.
        Services.appState().setLaunched(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is Android's back key. Unity is told about it and the base class handler is
        // skipped, so default back handling does not run here.
        if (keyCode == 4) {
            UnityPlayer.UnitySendMessage("Platform", "OnKeyBack", "");
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results go straight to PermissionManager; the base class handler is not called.
        PermissionManager.handlePermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println(">>> solitaire onResume ");
        // Unity is notified on every resume, including the first one after onCreate.
        UnityPlayer.UnitySendMessage("Platform", "OnResume", "");
    }

    @Override
    public void onGameReady() {
    }
}
