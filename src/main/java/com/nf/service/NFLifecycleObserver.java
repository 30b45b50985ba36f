/*
 * Adds the time the app spends paused to AdManager's background time, leaving out pauses that
 * begin while an ad is showing. onPause stamps the clock and sets a flag, and the next onResume
 * turns the stamp into elapsed milliseconds and clears the flag; the other callbacks only log or
 * run the interface defaults.
 */
package com.nf.service;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import admanager.AdManager;

import tools.DebugLog;

public class NFLifecycleObserver implements DefaultLifecycleObserver {

    long pauseTime = 0;
    long resumeTime = 0;
    boolean pauseRecorded = false;

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DebugLog.log("nf_common_lib", "LifecycleObserver onResume");
        if (pauseRecorded){
            resumeTime = System.currentTimeMillis();
            // Example: paused at 10,000 ms and resumed at 13,500 ms adds 3,500; a resume with no
            // recorded pause adds nothing, because the flag is cleared on every resume.
            long runTime = resumeTime - pauseTime;
            AdManager.getDefault().addBackgroundTime(runTime);
            pauseTime = 0;
        }
        pauseRecorded = false;
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DebugLog.log("nf_common_lib", "LifecycleObserver onPause");
        if (!AdManager.getDefault().isAdShowing()){
            pauseTime = System.currentTimeMillis();
            pauseRecorded = true;
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DebugLog.log("nf_common_lib", "LifecycleObserver onDestroy");
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DebugLog.log("nf_common_lib", "LifecycleObserver onStart");
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }
}
