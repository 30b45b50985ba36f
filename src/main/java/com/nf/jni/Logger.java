package com.nf.jni;

import activity.GameActivity;

import com.nf.util.NFBundle;

/**
 * Base of the Unity bridge. The game reaches its instance methods through the delegate set at
 * init.
 */
public class Logger {
    private static Logger delegate;
    protected GameActivity activity;

    public static Logger getDelegate() {
        return delegate;
    }

    public void setDelegate(Logger logger, GameActivity activity) {
        delegate = logger;
        logger.activity = activity;
    }

    public void onEventCount(String event, NFBundle bundle) {
    }

    public void toPay(int productId, int payId) {
    }

    public void customMethod(String param, String data) {
    }
}
