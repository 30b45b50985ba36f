package com.nf.google;

import android.app.Activity;

import com.nf.solitaire.TestApp;

/** An optional adapter class present only in the tests, for the reflective registration. */
public class GooglePlayCoreManager extends TestApp.Recorder {
    public static GooglePlayCoreManager getInstance(Activity activity) {
        return new GooglePlayCoreManager();
    }
}
