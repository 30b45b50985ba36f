/*
 * Sends messages to the Unity GameObject named "Platform" through UnityPlayer.UnitySendMessage,
 * each method naming the script method that receives the text. Objects such as AdInfo, NFPayList
 * and NFPayData are turned into JSON with JsonUtils before sending, while strings go as given.
 */
package com.nf.service;

import com.nf.ad.AdInfo;
import com.nf.model.FBCData;
import com.nf.model.NFList;
import com.nf.pay.NFPayData;
import com.nf.pay.NFPayList;
import com.unity3d.player.UnityPlayer;

import json.JsonUtils;

public class UnitySendMessage {
    /**
     * Target object for every message in this class; the Unity scene must have an object with this
     * exact name to receive them.
     */
    private static String gameObjectName = "Platform";
    public static void EnterForeground(String str){
        UnityPlayer.UnitySendMessage(gameObjectName,"EnterForeground",str);
    }

    public static void PermissionsFinish(String str){
        UnityPlayer.UnitySendMessage(gameObjectName,"PermissionsFinish",str);
    }

    public static void sendAdStatus(AdInfo adInfo){
        String adDataJson = JsonUtils.toJson(adInfo);
        UnityPlayer.UnitySendMessage(gameObjectName, "AdStatusListen", adDataJson);
    }

    public static void OnVideoAdReward(AdInfo adInfo){
        String adDataJson = JsonUtils.toJson(adInfo);
        UnityPlayer.UnitySendMessage(gameObjectName, "OnVideoAdReward", adDataJson);
    }

    public static void LoginData(String json){

        UnityPlayer.UnitySendMessage(gameObjectName, "LoginData", json);
    }

    /**
     * Uses the list's own toString rather than JsonUtils, and sends an empty string when data is
     * null.
     */
    public static void sendRemoteConfigData(NFList<FBCData> data){
        String jsonString = "";
        if (data != null) {
            jsonString = data.toString();
        }
        UnityPlayer.UnitySendMessage(gameObjectName, "FireBaseRemoteConfigData", jsonString);
    }

    public static void sendPaymentDataList(NFPayList data){
        String jsonString = JsonUtils.toJson(data);
        UnityPlayer.UnitySendMessage(gameObjectName, "PaymentDataList", jsonString);
    }
    public static void sendPaymentReturnData(NFPayData data){
        String jsonString = JsonUtils.toJson(data);
        UnityPlayer.UnitySendMessage(gameObjectName, "PaymentReturnData", jsonString);
    }
    /**
     * Sends caller-built text to the same PaymentReturnData receiver that sendPaymentReturnData
     * fills with serialized NFPayData, so that receiver can get either form.
     */
    @Deprecated
    public static void sendPaymentReturnText(String data){
        UnityPlayer.UnitySendMessage(gameObjectName, "PaymentReturnData", data);
    }
    /**
     * Same JSON form as sendPaymentReturnData but delivered to RecheckReturnData, so the two kinds
     * of result arrive at separate receivers.
     */
    public static void sendRecheckReturnData(NFPayData data){
        String jsonString = JsonUtils.toJson(data);
        UnityPlayer.UnitySendMessage(gameObjectName, "RecheckReturnData", jsonString);
    }
    
}
