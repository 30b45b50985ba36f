/*
 * Application entry point that runs the base application setup and then initializes SdkBootstrap
 * with this application.
 */
package com.nf.solitaire;

import x3.SdkBootstrap;

import xc.BaseGameApplication;

public class MyApplication extends BaseGameApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        SdkBootstrap.init(this);
    }
}
