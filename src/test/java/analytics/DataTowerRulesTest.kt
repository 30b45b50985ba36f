/*
 * Checks, without reaching a server, the event name and property rules of EventUtils, the time
 * calibration done by EventTracker and TimeCalibration, and WriteOnceProperty.
 */
package analytics

import analytics.SdkTestSupport.await
import android.os.SystemClock
import app.events.EventTracker
import app.time.EventUtils
import app.time.TimeCalibration
import app.time.WriteOnceProperty
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataTowerRulesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun noServer() = System.setProperty("dt.server", "http://localhost:1").let { }
    }

    @Test
    fun eventNamesAndPropertiesAreValidated() {
        // Names of up to 50 characters pass. Names of 51 characters fail, as do a leading digit, a
        // leading # or $, the empty string and null.
        assertEquals(listOf(true, true, false, false, false, false, false, false),
            listOf("level_2", "a".repeat(50), "a".repeat(51), "2level", "#x", "\$x", "", null).map { EventUtils.isValidEventName(it) })
        assertTrue(EventUtils.isValidProperties(null))
        assertTrue(EventUtils.isValidProperties(JSONObject().put("s", "v").put("d", Date()).put("a", JSONArray())
            .put("o", JSONObject()).put("n", JSONObject.NULL).put("max", 9_999_999_999_999L)))
        // Rejected: a key starting with # or with a digit, a List value, and numbers of size 1e13
        // or more in either direction. The 9,999,999,999,999 above still passes.
        for (bad in listOf(JSONObject().put("#k", 1), JSONObject().put("1k", 1), JSONObject().put("k", listOf(1)),
                JSONObject().put("k", 10_000_000_000_000L), JSONObject().put("k", -1e13))) {
            assertFalse(bad.toString(), EventUtils.isValidProperties(bad))
        }
    }

    @Test
    fun eventTimeIsCalibratedOnceServerTimeIsVerifiedButInstallIsNot() {
        val ts = SystemClock.elapsedRealtime()
        // Before any server time is verified, the timestamp comes back unchanged and paired with
        // false.
        assertEquals(ts to false, EventTracker.instance.calibrateTime("play", ts))
        val calibration = TimeCalibration.instance
        calibration.setVerifyTime(1_800_000_000_000L)
        val base = calibration.getElapsedRealtimeBase()
        // After verification, the result is ts minus the elapsed-realtime base plus the server
        // time, paired with true.
        assertEquals(ts - base + 1_800_000_000_000L to true, EventTracker.instance.calibrateTime("play", ts))
        val install = EventTracker.instance.calibrateTime("#app_install", ts)
        // #app_install is not calibrated: it gets the stored install time, or ts - 1000 when there
        // is none, paired with false.
        assertEquals((SdkConfig.getInstance().getAppInstallTime() ?: (ts - 1000)) to false, install)
    }

    @Test
    fun serverTimeIsTakenOnlyWhenMoreThan5000MsAheadOfTheStoredTime() {
        val store = DatabaseHelper.instance!!
        val rejected = TimeCalibration()
        store.setVerifiedServerTime(1_000_000L)
        store.setElapsedRealtimeBase(42L)
        // Exactly 5000 ms ahead is not enough, so the stored 1,000,000 and the base of 42 stay.
        rejected.setVerifyTime(1_005_000L)
        assertEquals(1_000_000L, rejected.getVerifiedServerTime())
        assertEquals(42L, rejected.getElapsedRealtimeBase())

        val accepted = TimeCalibration()
        store.setVerifiedServerTime(1_000_000L)
        // One more millisecond is accepted. A later call on the same instance, even one far ahead,
        // changes nothing.
        accepted.setVerifyTime(1_005_001L)
        assertEquals(1_005_001L, accepted.getVerifiedServerTime())
        accepted.setVerifyTime(2_000_000L)
        assertEquals(1_005_001L, accepted.getVerifiedServerTime())
    }

    private class Holder {
        var value: Long? by WriteOnceProperty()
    }

    @Test
    fun writeOncePropertyKeepsItsFirstValue() {
        val holder = Holder()
        // Reading before any write throws IllegalStateException. Writing null does not fix the
        // value; 5 is kept and 6 is ignored.
        assertTrue(runCatching { holder.value }.exceptionOrNull() is IllegalStateException)
        holder.value = null
        holder.value = 5
        holder.value = 6
        assertEquals(5L, holder.value)
    }
}
