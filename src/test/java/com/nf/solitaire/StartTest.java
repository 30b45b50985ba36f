/*
 * Robolectric tests start AppActivity through TestApp and check the messages Unity receives and
 * the services that come up. Two system properties steer the start and are cleared after each
 * test: consent.status, and billing.catalog, whose comma-separated entries read
 * id:priceMicros:currency, as the coins_small price of 990000 micros shows. Static state that a
 * test changes, the owned purchase list on BillingClient and SDK_INT, is restored in finally
 * blocks.
 */
package com.nf.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.KeyEvent;

import com.android.billingclient.api.BillingClient;
import com.nf.service.JniService;
import com.nf.service.UnitySendMessage;
import com.nf.pay.NFPayData;
import com.singular.sdk.Singular;

import java.util.List;

import app.resources.AdManager;
import cd.Services;
import gd.FirebaseManager;
import td.PreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void reset() {
        System.clearProperty("consent.status");
        System.clearProperty("billing.catalog");
    }

    @Test
    public void startSendsConfigAndPaymentsAndStartsTheServices() {
        System.setProperty("billing.catalog", "coins_small:990000:USD,other:1:USD");
        AppActivity activity = TestApp.start().get();

        // A stored orientation of 1 goes with a portrait request.
        assertEquals(1, PreferenceUtils.getInt("Orientation", -1));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // The remote config defaults reach Unity, here 3.0 under lock_screen_time_double with
        // source default.
        assertTrue(TestApp.unity("FireBaseRemoteConfigData").get(0).contains(
                "{\"mKey\":\"lock_screen_time_double\",\"mValue\":\"3.0\",\"mSource\":\"default\"}"));
        // One message holds the payment list: the catalog has two products, but only coins_small
        // appears, with type 2.
        assertEquals(1, TestApp.unity("PaymentDataList").size());
        assertTrue(TestApp.unity("PaymentDataList").get(0).startsWith("{\"mType\":2,"));
        assertTrue(TestApp.unity("PaymentDataList").get(0).contains("\"mProductId\":\"coins_small\",\"mPriceAmountMicros\":990000"));
        assertFalse(TestApp.unity("PaymentDataList").get(0).contains("other"));
        // With no owned purchases, nothing is rechecked.
        assertTrue(TestApp.unity("RecheckReturnData").isEmpty());
        // With the default consent, the ad library is registered under nf_ad_lib.
        assertNotNull(AdManager.getInstance().getAdBase("nf_ad_lib"));
        assertTrue(Singular.records().get(0).startsWith("init key=solitaire_key"));
        assertEquals(FirebaseManager.getInstance(), Services.getAdapterService().getFirebaseLib());
    }

    @Test
    public void consentOtherThanOneToThreeLeavesAdsOff() {
        // 0 is outside 1 to 3, so the ad library is never registered.
        System.setProperty("consent.status", "0");
        TestApp.start();
        assertNull(AdManager.getInstance().getAdBase("nf_ad_lib"));
    }

    @Test
    public void ownedPurchasesAreRecheckedToUnity() {
        // This static list of owned purchases outlives the test, hence the clear in finally.
        List<Object> owned = ReflectionHelpers.getStaticField(BillingClient.class, "owned");
        // The Purchase is built by reflection from an order id, a product id and a long.
        owned.add(ReflectionHelpers.callConstructor(com.android.billingclient.api.Purchase.class,
                ReflectionHelpers.ClassParameter.from(String.class, "GPA.1"),
                ReflectionHelpers.ClassParameter.from(String.class, "coins_large"),
                ReflectionHelpers.ClassParameter.from(long.class, 77L)));
        try {
            TestApp.start();
            assertEquals(1, TestApp.unity("RecheckReturnData").size());
            assertTrue(TestApp.unity("RecheckReturnData").get(0).contains("\"mOrderId\":\"GPA.1\",\"mProductId\":\"coins_large\""));
        } finally {
            owned.clear();
        }
    }

    @Test
    public void backGoesToUnityWithoutDefaultHandlingAndResumeIsReported() {
        ActivityController<AppActivity> app = TestApp.start();
        // onKeyDown answers false for back and the activity stays open; the key reaches Unity as
        // one OnKeyBack message.
        assertFalse(app.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(app.get().isFinishing());
        assertEquals(1, TestApp.unity("OnKeyBack").size());
        app.pause().resume();
        // Two OnResume messages: one from the first setup and one from this resume.
        assertEquals(2, TestApp.unity("OnResume").size());
    }

    @Test
    public void storagePermissionResultsAreRoutedToUnity() {
        AppActivity activity = TestApp.start().get();
        // Before the SDK level is lowered, the check reports true.
        assertEquals("true", JniService.CheckExternalStoragePermision(""));
        int sdk = Build.VERSION.SDK_INT;
        // At 30 the denied permission makes the check report false. The field is static for the
        // whole run, so it is restored in finally.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            assertEquals("false", JniService.CheckExternalStoragePermision(""));
            // 99003 is the request code the activity routes to OpenExternalStoragePermision, and a
            // denial arrives there as 2.
            activity.onRequestPermissionsResult(99003, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_DENIED});
            assertEquals(List.of("2"), TestApp.unity("OpenExternalStoragePermision"));
            // a request still open refuses the next one, as on a device: a new activity asks again
            AppActivity again = TestApp.start().get();
            JniService.CheckExternalStoragePermision("");
            again.onRequestPermissionsResult(99003, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            // Only "1" is left, because TestApp.start emptied the messages and dropped the earlier
            // "2".
            assertEquals(List.of("1"), TestApp.unity("OpenExternalStoragePermision"));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            assertEquals("true", JniService.CheckExternalStoragePermision(""));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void messagesUseSerializedNames() {
        // Emptied directly, as this test does not go through TestApp.start.
        com.unity3d.player.UnityPlayer.messages().clear();
        NFPayData data = new NFPayData();
        data.mOrderId = "o1";
        data.mPurchaseTime = 5;
        UnitySendMessage.sendPaymentReturnData(data);
        String json = TestApp.unity("PaymentReturnData").get(0);
        // Keys are the m-prefixed field names, and unset ints go out as 0.
        assertTrue(json.startsWith("{\"mPayType\":0,\"mPayId\":0,\"mOrderId\":\"o1\""));
        assertTrue(json.contains("\"mPurchaseTime\":5"));
        UnitySendMessage.sendRemoteConfigData(null);
        // A null remote config goes to Unity as an empty string.
        assertEquals("", TestApp.unity("FireBaseRemoteConfigData").get(0));
    }
}
