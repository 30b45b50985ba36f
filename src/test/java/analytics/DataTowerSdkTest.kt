/*
 * Drives the analytics SDK end to end under Robolectric against a local collection server: the app
 * starts, the SDK initialises and syncs time, and each check waits with await until matching JSON
 * bodies reach the server. The single test runs the lifecycle in order, so later steps rely on
 * state left by earlier ones. The session checks need the foreground session opened at start, and
 * the network checks need the connectivity callbacks the SDK registered during init.
 */
package analytics

import analytics.SdkTestSupport.await
import analytics.SdkTestSupport.uploaded
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import app.events.EventTracker
import app.events.PropertyManager
import app.time.HashUtils
import app.time.TimeCalibration
import com.nf.solitaire.TestApp
import core.DataTower
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class DataTowerSdkTest {
    companion object {
        /**
         * Reading SdkTestSupport.server starts the lazy server on a free port and publishes its
         * URL as the dt.server property. Both that and the gaid property have to be set before any
         * test initialises the SDK.
         */
        @BeforeClass
        @JvmStatic
        fun server() {
            SdkTestSupport.server
            System.setProperty("gaid", "gaid-1")
        }
    }

    @Test
    fun appStartInitialisesTheSdkAndItsEventsSessionsAndIdsReachTheServer() {
        val app = TestApp.start()
        assertTrue(DataTower.initSDK(RuntimeEnvironment.getApplication()))
        // The wait ends once a verified server time exists; the later #event_time check then
        // allows only 60 seconds of drift from the local clock.
        await("time sync") { TimeCalibration.instance.getVerifiedServerTime() != 0L }
        DataTower.getInstance().trackEventWithProperties("level_up", JSONObject().put("level", 3))
        await("level_up upload") { uploaded("level_up").isNotEmpty() }
        val body = uploaded("level_up")[0]
        assertEquals("track", body.getString("#event_type"))
        assertEquals(3, body.getJSONObject("properties").getInt("level"))
        assertEquals("dt_solitaire", body.getString("#app_id"))
        assertEquals("gaid-1", body.getString("#gaid"))
        // #dt_id is the hash of the gaid and the app id joined by '+', here of
        // "gaid-1+dt_solitaire".
        assertEquals(HashUtils.getInstance().hash("gaid-1+dt_solitaire"), body.getString("#dt_id"))
        assertTrue(Math.abs(body.getLong("#event_time") - System.currentTimeMillis()) < 60_000)

        // the app's own user properties come through its analytics facade
        await("UserAB upload") { uploaded("#user_set").any { it.getJSONObject("properties").optString("UserAB") == "A" } }
        await("active gaid") { uploaded("#user_set_once").any { it.getJSONObject("properties").optString("#active_gaid") == "gaid-1" } }
        var delivered = ""
        // The listener also checks that the id is delivered on the main thread; await keeps idling
        // the main looper so that a posted delivery can run.
        DataTower.getInstance().setIdListener { delivered = it; assertTrue(Looper.myLooper() == Looper.getMainLooper()) }
        await("DT id") { delivered.isNotEmpty() }
        assertEquals(HashUtils.getInstance().hash("gaid-1+dt_solitaire"), delivered)

        val codes = mutableListOf<Int>()
        EventTracker.instance.trackWithCallback("purchase", SystemClock.elapsedRealtime(), JSONObject()) { code, _ -> codes += code }
        EventTracker.instance.sendIfEnabled("#reserved", SystemClock.elapsedRealtime(), "track", false, null) { code, _ -> codes += code }
        EventTracker.instance.sendIfEnabled("", SystemClock.elapsedRealtime(), "track", false, null) { code, _ -> codes += code }
        await("callbacks") { codes.size == 3 }
        // The codes are sorted because the callback order is not fixed. The tracked event yields
        // 0, and the reserved '#' name and the empty name each yield one of the two nonzero codes.
        assertEquals(listOf(0, 2011, 2012), codes.sorted())

        // sessions follow the foreground, with their durations
        await("session start") { uploaded("#session_start").isNotEmpty() }
        app.pause().stop()
        await("session end") { uploaded("#session_end").isNotEmpty() }
        // Idling five seconds in the background is what gives the 5000 to 5500 ms
        // #background_duration range checked below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        app.restart().resume()
        await("session restart") { uploaded("#session_start").size == 2 }
        val first = uploaded("#session_start")[0].getJSONObject("properties")
        // Only the first session start is marked first-time and not resumed from background; the
        // second start flips both flags.
        assertTrue(first.getBoolean("#is_first_time"))
        assertFalse(first.getBoolean("#resume_from_background"))
        assertTrue(uploaded("#session_end")[0].getJSONObject("properties").getLong("#session_duration") >= 4000)
        val second = uploaded("#session_start")[1].getJSONObject("properties")
        assertFalse(second.getBoolean("#is_first_time"))
        assertTrue(second.getBoolean("#resume_from_background"))
        assertTrue(second.getLong("#background_duration") in 5000..5500)

        // network changes update the network type
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        // Every registered network callback gets the change, and the property is read straight
        // afterwards without await, so the update has to happen inside the callback.
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, wifi) }
        assertEquals("WIFI", PropertyManager.instance.systemProperties["#network_type"])
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        assertEquals("NONE", PropertyManager.instance.systemProperties["#network_type"])
    }
}
