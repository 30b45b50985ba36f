/*
 * Base class for all SDK adapters. It holds the parameters, activity and init flag a subclass
 * uses, and it supplies empty lifecycle, intent and message hooks for subclasses to override as
 * needed. onDestroy drops the activity reference, so an override that calls super releases it too.
 */
package com.nf.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import r5.ParaObject;

import td.StringUtils;

/**
 * SDK 基础适配器类
 */
public class BaseAdapter extends AdapterLogBase {

    protected boolean _isDebug;
    protected ParaObject mParaObject;
    protected Activity mActivity;
    protected boolean isInit = false;
    protected String mParameterChannel = "";
    private String mParameter = "";

    protected String GetParameterChannel() {
        // Built once from mParameterChannel and then cached: a channel of "cn" gives "_cn", and
        // later changes to mParameterChannel are no longer picked up.
        if (StringUtils.isEmpty(mParameter)) {
            return mParameter = "_" + mParameterChannel;
        }
        return mParameter;
    }

    /**
     * 返回参数
     */
    public ParaObject ParaObject() {
        return mParaObject;
    }

    public Activity GetActivity() {
        return mActivity;
    }

    /**
     * 初始化
     */
    protected void Init() {
    }

    public void init(Activity activity) {
    }

    public void init(Application application) {
    }

    @Deprecated
    public void initApplication(Application application) {
    }

    /**
     * 初始化Sdk
     */
    public void initSdk() {
    }

    public void handlePushData(boolean coldstart) {
    }

    public void onResume(Bundle bundle) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent){

    }

    public void Init(Activity activity) {
    }

    public void Init(Application application) {
    }

    public void onStart() {
    }

    public void onStop() {

    }

    public void onResume() {
    }

    public void onPause() {
    }


    /**
     * 销毁
     */
    public void onDestroy() {
        // Releases the activity so the adapter does not keep it referenced after destruction.
        mActivity = null;
    }

    /**
     * 用于处理消息
     */
    public void myHandleMessage(Message msg) {

    }

}
