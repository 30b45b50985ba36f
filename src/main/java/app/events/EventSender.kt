package app.events

import app.core.AnalyticsConfig
import app.time.PropertyHelper
import app.time.TimeCalibration
import database.AnalyticsEvent
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import network.RequestBuilder
import network.RequestType
import org.json.JSONArray
import org.json.JSONObject
import taskqueue.AppVersionUtils
import taskqueue.MonitorQueue

/**
 * Stores each event and uploads the stored ones, in batches, once a verified server time exists.
 * Before upload, an uncalibrated event of this run gets its time calibrated (one of an earlier
 * run takes its device time), and common properties it could not have yet are added. An event's
 * callback gets code 0 once it is uploaded. EventUploader is this class.
 */
class EventSender private constructor() {
    val baseUrl: String? get() = AnalyticsConfig.instance.serverUrl
    private val callbacks = ConcurrentHashMap<String, (code: Int, msg: String) -> Unit>()

    fun sendEvent(eventName: String?, payload: JSONObject, eventSyn: String, callback: ((code: Int, msg: String) -> Unit)?) {
        if (callback != null) callbacks[eventSyn] = callback
        AnalyticsEvent.getInstance()?.insertEvent(eventName, eventSyn, payload)
    }

    fun flush() {
        if (TimeCalibration.instance.getVerifiedServerTime() != 0L) sendEvents()
    }

    fun sendEvents() = AppVersionUtils.getInstance().postRunnable { while (uploadBatch()) Unit }

    /** Uploads up to 100 stored events; true when they were accepted and more may wait. */
    private fun uploadBatch(): Boolean {
        val store = AnalyticsEvent.getInstance() ?: return false
        val rows = runBlocking { store.queryEvents(100).await() }
        if (rows.isEmpty()) return false
        val bodies = JSONArray()
        rows.forEach { bodies.put(body(it.second)) }
        val response = RequestBuilder(RequestType.POST_EVENTS, baseUrl).apply {
            data = bodies.toString()
            retryCount = 3
        }.build()
        val result = handleCode(response?.code ?: -1, response?.message)
        val accepted = result.deleteSelector?.let { select -> rows.filter { select(it.second) } } ?: emptyList()
        runBlocking { store.deleteEvents(accepted.map { it.first }).await() }
        accepted.forEach { callbacks.remove(it.second.getJSONObject("body").optString("#event_syn"))?.invoke(0, "success") }
        result.errorMessage?.let { MonitorQueue.getInstance()?.logUploadFailure(rows.size, it) }
        return result.errorMessage == null && rows.size == 100
    }

    private fun body(payload: JSONObject): JSONObject {
        val body = payload.getJSONObject("body")
        if (!payload.optBoolean("time_calibrated")) {
            val calibration = TimeCalibration.instance
            val base = calibration.getElapsedRealtimeBase()
            body.put("#event_time", if (payload.optString("time_session_id") == calibration.uuid && base != 0L) {
                body.getLong("#event_time") - base + calibration.getVerifiedServerTime()
            } else {
                payload.getLong("time_device")
            })
        }
        if (payload.optBoolean("temp_extra_delay_insert_common") && body.optString("#event_type") == "track") {
            PropertyHelper.addCommonProperties(body.getJSONObject("properties"))
        }
        return body
    }

    private fun handleCode(code: Int, message: String?) =
        if (code == 0) HandleCodeResult(deleteSelector = { true }) else HandleCodeResult(errorMessage = "code $code: $message")

    companion object {
        private val instance = EventSender()

        fun getInstance(): EventSender? = instance
    }
}
