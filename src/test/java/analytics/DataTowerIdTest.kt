/*
 * Robolectric tests of the DataTower id kept by PropertyManager. The private fetchDataTowerId is
 * called through reflection, and uploads are checked on the SdkTestSupport server. The first test
 * hashes the android id into the DataTower id and shows that a stored id outlives a changed
 * android id. The second holds the task queue to order a listener against the loading of the id.
 */
package analytics

import analytics.SdkTestSupport.await
import analytics.SdkTestSupport.uploaded
import android.content.Context
import android.os.Looper
import android.provider.Settings
import app.events.PropertyManager
import app.time.HashUtils
import core.DataTower
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import taskqueue.ThreadManager

@RunWith(RobolectricTestRunner::class)
class DataTowerIdTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = SdkTestSupport.server.let { }
    }

    private val fetch = PropertyManager::class.java.getDeclaredMethod("fetchDataTowerId", Context::class.java).apply { isAccessible = true }

    @Test
    fun withoutAnAdvertisingIdTheAndroidIdMakesTheDtIdAndAStoredIdIsKept() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "aid-1")
        fetch.invoke(PropertyManager.instance, app)
        // The expected id is the hash of the android id joined with +dt_solitaire.
        val expected = HashUtils.getInstance().hash("aid-1+dt_solitaire")
        await("DT id") { PropertyManager.instance.getDataTowerId() == expected }
        await("active android id") { uploaded("#user_set_once").any { it.getJSONObject("properties").optString("#active_android_id") == "aid-1" } }

        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "aid-2")
        fetch.invoke(PropertyManager.instance, app)
        await("second android id") { uploaded("#user_set_once").any { it.getJSONObject("properties").optString("#active_android_id") == "aid-2" } }
        // The second android id is uploaded, yet the id made from the first one is kept.
        assertEquals(expected, PropertyManager.instance.getDataTowerId())
    }

    @Test
    fun aListenerQueuedWhileTheIdIsLoadedGetsItAfterTheDispatch() {
        val app = RuntimeEnvironment.getApplication()
        val hold = CountDownLatch(1)
        val loaded = CountDownLatch(1)
        val release = CountDownLatch(1)
        // Clears the cached id, then blocks the queue so the fetch below waits behind it.
        ThreadManager.getInstance().execute { PropertyManager.instance.userProperties.remove("#dt_id"); hold.await() }
        fetch.invoke(PropertyManager.instance, app)
        // Queued after the fetch, so it signals once the fetch has run and then holds the queue
        // until release.
        ThreadManager.getInstance().execute { loaded.countDown(); release.await() }
        var delivered = ""
        DataTower.getInstance().setIdListener { delivered = it }
        hold.countDown()
        loaded.await()
        // the id is loaded and its dispatch has run before the listener's request is looked at
        shadowOf(Looper.getMainLooper()).idle()
        release.countDown()
        await("the listener") { delivered.isNotEmpty() }
    }
}
