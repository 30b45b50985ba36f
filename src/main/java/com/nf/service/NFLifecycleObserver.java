package com.nf.service;

import androidx.annotation.NonNull;
import androidx.lifecycle.c_2;
import androidx.lifecycle.d_2;
import androidx.lifecycle.o_2;

import admanager.AdManager;

import utils.SimulatorUtils;

public class NFLifecycleObserver implements d_2 {

    long pauseTime = 0;
    long resumeTime = 0;
    /**
     * A pause counts as background time only if it began while no ad was showing.
     */
    boolean pauseRecorded = false;

    @Override
    public void e(@NonNull o_2 owner) {
        SimulatorUtils.log("nf_common_lib", "LifecycleObserver onResume");
        if (pauseRecorded){
            resumeTime = System.currentTimeMillis();
            // Milliseconds since the recorded pause. For example, a pause at 10,000 and a resume
            // at 13,500 adds 3,500.
            long runTime = resumeTime - pauseTime;
            AdManager.getDefault().addBackgroundTime(runTime);
            pauseTime = 0;
        }
        // Cleared on every call, so each recorded pause is added at most once.
        pauseRecorded = false;
    }

    @Override
    public void f(@NonNull o_2 owner) {
        SimulatorUtils.log("nf_common_lib", "LifecycleObserver onPause");
        if (!AdManager.getDefault().isAdShowing()){
            pauseTime = System.currentTimeMillis();
            pauseRecorded = true;
        }
    }

    @Override
    public void g(@NonNull o_2 owner) {
        SimulatorUtils.log("nf_common_lib", "LifecycleObserver onDestroy");
    }

    @Override
    public void i(@NonNull o_2 owner) {
        SimulatorUtils.log("nf_common_lib", "LifecycleObserver onStart");
    }

    @Override
    public void k(o_2 owner) {
        c_2.a(this, owner);
    }

    @Override
    public void p(o_2 owner) {
        c_2.f(this, owner);
    }
}
