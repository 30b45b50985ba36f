package analytics

import android.os.SystemClock
import app.events.EventTracker
import com.nf.util.NFBundle
import core.DataTower
import org.json.JSONObject

/**
 * Receives the app's DataTower channel: its user properties reach this SDK as #user_set, and
 * the once-only ones as #user_set_once.
 */
class DataTowerAdapter {
    fun UserPropertiesNBundle(bundle: NFBundle) = DataTower.getInstance().setUserProperties(JSONObject(bundle.values))

    fun UserPropertiesOnceNBundle(bundle: NFBundle) =
        EventTracker.instance.trackUser("#user_set_once", SystemClock.elapsedRealtime(), JSONObject(bundle.values))
}
