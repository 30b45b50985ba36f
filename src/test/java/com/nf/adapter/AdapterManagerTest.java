/*
 * Tests AdapterManager's registry of adapters by key: typed lookups, the choice of payment
 * library, and reflective registration during the four init stages. Each test builds its own
 * manager, and the last one names a test-only class for reflective loading.
 */
package com.nf.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.nf.ad.AdBase;
import com.nf.solitaire.TestApp;

import ld.PayLib;
import sc.FirebaseLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdapterManagerTest {
    /** An optional adapter class present only in the tests, found by its name. */
    public static class LocalNotification extends TestApp.Recorder {
        /**
         * Reflective registration creates this adapter through the static getInstance(Activity)
         * factory, and each call returns a new Recorder.
         */
        public static LocalNotification getInstance(Activity activity) {
            return new LocalNotification();
        }
    }

    @Test
    public void registrationAndLookupsByKind() {
        AdapterManager manager = new AdapterManager();
        AdBase ad = new AdBase();
        manager.putAdapter("nf_ad_lib", ad);
        assertSame(ad, manager.getAd("nf_ad_lib"));
        assertSame(ad, manager.getAdapter("nf_ad_lib"));
        assertNull(manager.getAdapter("missing"));
        assertNull(manager.getFirebaseLib());
        FirebaseLib firebase = new FirebaseLib();
        manager.putAdapter("nf_firebase_lib", firebase);
        assertSame(firebase, manager.getFirebaseLib());
        try {
            manager.getSdkAdapter("nf_ad_lib");
            // The typed lookup casts the stored adapter, so asking for the SDK kind under an ad
            // key throws ClassCastException.
            throw new AssertionError("an adapter of another kind was returned");
        } catch (ClassCastException expected) {
        }
        manager.getAdapterMap().remove("nf_ad_lib");
        // getAdapterMap exposes the live registry, so removing an entry from it also hides the
        // adapter from getAd.
        assertNull(manager.getAd("nf_ad_lib"));
    }

    @Test
    public void payLibPrefersGooglePayThenPlayThenAmazonAndKeepsItsChoice() {
        AdapterManager manager = new AdapterManager();
        PayLib amazon = new PayLib();
        PayLib play = new PayLib();
        manager.putAdapter("nf_amazon_appstrore_lib", amazon);
        AdapterManager amazonOnly = new AdapterManager();
        amazonOnly.putAdapter("nf_amazon_appstrore_lib", amazon);
        // With only nf_amazon_appstrore_lib registered, the chosen PayLib gets payType 3. This
        // PayLib instance is also registered in manager above.
        assertEquals(3, amazonOnly.getPayLib().payType);
        manager.putAdapter("nf_google_play_lib", play);
        assertSame(play, manager.getPayLib());
        assertEquals(1, play.payType);
        manager.putAdapter("nf_google_pay_lib", new PayLib());
        // Once the play library has been chosen, it stays the answer even after another pay key is
        // registered.
        assertSame(play, manager.getPayLib());
    }

    @Test
    public void reflectiveRegistrationFindsOnlyClassesInTheBuild() {
        AdapterManager manager = new AdapterManager();
        manager.setActivity(Robolectric.buildActivity(Activity.class).get());
        manager.localNotificationClass = LocalNotification.class.getName();
        manager.initFirstStage();
        manager.initSecondStage();
        manager.initThirdStage();
        manager.initFourthStage();
        assertTrue(manager.getAdapter("LocalNotification") instanceof LocalNotification);
        // Of the reflective registrations, only the named local-notification class resolves, so
        // the map holds that one adapter and both feature checks are false.
        assertEquals(1, manager.getAdapterMap().size());
        assertFalse(manager.hasHippoMutualPush());
        assertFalse(manager.hasNFLocation());
        TestApp.Recorder deferred = new TestApp.Recorder();
        manager.putAdapter("x", deferred);
        manager.onDeferredInit();
        assertEquals("initSdk", deferred.calls.get(0));
        assertFalse(manager.skipVersionLog());
        // skipVersionLog answers false on its first call and true on later calls.
        assertTrue(manager.skipVersionLog());
    }
}
