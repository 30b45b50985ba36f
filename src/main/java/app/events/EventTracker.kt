/*
 * Turns public tracking calls into event payloads and hands them to the EventSender. Each public
 * track method goes through sendIfEnabled and then dispatchEvent, which posts the work to
 * ThreadManager, so trackEventInternal runs on that queue and never on the caller's thread.
 * trackEventInternal validates unsigned events, calibrates the timestamp, layers user, system,
 * device, caller and common properties, then sends and flushes. init must run first, because
 * eventSender stays null until then and events are dropped without any callback.
 */
package app.events

import analytics.SdkConfig
import app.time.DeviceUtils
import app.time.EventSyncUtils
import app.time.EventUtils
import app.time.Logger
import app.time.PropertyHelper
import app.time.TimeCalibration
import core.SdkCore
import tracking.AnalyticsEvent
import org.json.JSONException
import org.json.JSONObject
import logging.LogManager
import taskqueue.ThreadManager

class EventTracker {

    /**
     * Set only by init; while null, trackEventInternal builds the payload but sends nothing.
     */
    var eventSender: EventSender? = null

    // Install events take the recorded install time and are never reported as calibrated
    fun calibrateTime(eventName: String?, timeStamp: Long): Pair<Long, Boolean> {
        // With server time 100000, base 2000 and timeStamp 5000, a normal event gets 5000 - 2000 +
        // 100000 = 103000.
        val instanceTimeCalibr = TimeCalibration.instance
        val calibratedTime = instanceTimeCalibr.getVerifiedServerTime()
        val realTimeBase = instanceTimeCalibr.getElapsedRealtimeBase()
        // A zero from either source means no sync has finished yet, so the raw timestamp is kept.
        val timeCalibrated = calibratedTime != 0L && realTimeBase != 0L
        val calibratedTimeStamp = if ("#app_install" == eventName) {
            // With no recorded install time, the event is placed one second before the given
            // timestamp.
            SdkConfig.getInstance().getAppInstallTime() ?: (timeStamp - 1000)
        } else if (timeCalibrated) {
            val calibratedEventTime = (timeStamp - realTimeBase + calibratedTime)
            calibratedEventTime
        } else {
            timeStamp
        }
        return calibratedTimeStamp to ("#app_install" != eventName && timeCalibrated)
    }

    fun logError(message: String) {
        LogManager.getInstance().reportError(2001, message, " throw exception when generate event info ")
    }

    fun dispatchEvent(
        eventName: String?,
        timeStamp: Long,
        eventType: String,
        isSigned: Boolean,
        data: JSONObject?,
        callback: ((code: Int, msg: String) -> Unit)?
    ) {
        try {
            // An empty name is rejected here, before posting, so this callback runs on the
            // caller's thread.
            if (eventName.isNullOrEmpty()) {
                callback?.invoke(2011, "event name isNullOrEmpty")
                return
            }
            // Only exceptions thrown while posting reach the catch below; failures inside the
            // posted block are handled by trackEventInternal.
            ThreadManager.getInstance().post {
                trackEventInternal(eventName, timeStamp, eventType, isSigned, data, callback)
            }
        } catch (e: Exception) {
            Logger.logException(e)
            LogManager.getInstance().reportError(2001, "event name: $eventName ")
            callback?.invoke(2001, "trackEvent Exception")
        }
    }

    /**
     * Both the name and the properties must pass for an unsigned event to be sent.
     */
    fun isEventValid(eventName: String?, properties: JSONObject?): Boolean {
        return EventUtils.isValidEventName(eventName) && EventUtils.isValidProperties(properties)
    }

    fun trackEventInternal(
        eventName: String?,
        timeStamp: Long,
        eventType: String,
        isSigned: Boolean,
        properties: JSONObject?,
        callback: ((code: Int, msg: String) -> Unit)?
    ) {
        try {
            // Signed events skip validation, so trackWithCallback and the user methods never get
            // code 2012 "event illegal" from here.
            if (!isSigned) {
                if (!isEventValid(eventName, properties)) {
                    callback?.invoke(2012, "event illegal")
                    return
                }
            }

            val eventTimeData = calibrateTime(eventName, timeStamp)
            val calibratedEventTime = eventTimeData.first
            val timeCalibrated = eventTimeData.second

            val manager = PropertyManager.instance
            // Starts from a copy of the user properties, so the #event_* keys put next replace any
            // user keys with the same names.
            val eventInfo = JSONObject(manager.userProperties.toMap())
            eventInfo.put("#event_time", calibratedEventTime)
            eventInfo.put("#event_name", eventName)
            eventInfo.put("#event_type", eventType)
            eventInfo.put("#event_syn", EventSyncUtils.generateEventSyn())

            // For track events the caller's properties are not used directly; they are merged into
            // a fresh copy of the system properties, which already has device fields added.
            val propsForGlobals = if ("track" == eventType) {
                JSONObject(manager.systemProperties.toMap())
            } else {
                properties
            }
            if ("track" == eventType) {
                addDeviceProperties(eventName, propsForGlobals!!)
                EventSyncUtils.mergeProperties(properties, propsForGlobals, null)
            }

            // A non-track event with null properties is sent with an empty properties object.
            val finalProperties = propsForGlobals ?: JSONObject()
            // If common properties are not ready yet, none are added and the payload is flagged so
            // they can be added later; the flag is false otherwise, even for non-track events.
            val modeChanged = if (SdkCore.getInstance().commonPropertiesReady.get()) {
                if ("track" == eventType) {
                    PropertyHelper.addCommonProperties(finalProperties)
                }
                false
            } else {
                true
            }

            eventInfo.put("properties", finalProperties)

            val payload = JSONObject()
            payload.put("body", eventInfo)
            payload.put("time_calibrated", timeCalibrated)
            payload.put("time_device", System.currentTimeMillis())
            payload.put("time_session_id", TimeCalibration.instance.uuid)
            payload.put("temp_extra_delay_insert_common", modeChanged)

            val finalEventName = eventName
            // The #event_syn value is passed separately so the sender can identify the event.
            eventSender?.sendEvent(finalEventName, payload, eventInfo.optString("#event_syn"), callback)
            // Flushes after every event, so each one is handed on right away instead of waiting
            // for a batch.
            eventSender?.flush()
        } catch (e: Exception) {
            Logger.logException(e)
            logError("trackEvent&&$eventName&& ${e.message}")
            callback?.invoke(2001, " throw exception when generate event info ")
        }
    }

    /**
     * 添加自动事件采集属性
     *
     * @param eventName    事件名称
     * @param eventEndData 事件结束的JSONObject
     */
    @Throws(JSONException::class)
    fun addDeviceProperties(eventName: String?, eventEndData: JSONObject) {
        val mPropertyManager = PropertyManager.instance
        // A name listed in presetPropertyNames suppresses that field, so listing "#fps" leaves fps
        // out of every track event.
        if (!mPropertyManager.presetPropertyNames.toList().contains("#fps")) {
            val fps = DeviceUtils.getFps()
            eventEndData.put("#fps", fps)
        }
        if (!mPropertyManager.presetPropertyNames.toList().contains("#storage_used")) {
            val storageUsed = DeviceUtils.getStorageUsed(SdkCore.getInstance().getContext(), false)
            eventEndData.put("#storage_used", storageUsed)
        }
        if (!mPropertyManager.presetPropertyNames.toList().contains("#memory_used")) {
            val memoryUsed = DeviceUtils.getMemoryUsed(SdkCore.getInstance().getContext())
            eventEndData.put("#memory_used", memoryUsed)
        }
        // Duration is added only when a timer exists for this name and reports more than zero.
        val timer = EventTimerRegistry.getInstance().getEventTimer(eventName)
        if (timer != null) {
            val duration = timer.getDuration()
            if (duration > 0) {
                eventEndData.put("#event_duration", duration)
            }
        }
    }

    /**
     * 记录事件。
     */
    fun track(eventName: String?, timeStamp: Long, eventData: JSONObject?) {
        // Unsigned, so the name and properties are validated before sending.
        sendIfEnabled(eventName, timeStamp, "track", false, eventData)
    }

    fun trackWithCallback(
        eventName: String?,
        timeStamp: Long,
        properties: JSONObject? = JSONObject(),
        callback: ((code: Int, msg: String) -> Unit)? = null
    ) {
        // Signed, so validation is skipped; properties default to an empty object.
        sendIfEnabled(eventName, timeStamp, "track", true, properties, callback)
    }
    /**
     * 记录用户属性
     */
    fun trackUser(eventName: String?, timeStamp: Long, eventData: JSONObject?) {
        // Signed, so user events are sent without name or property checks.
        sendIfEnabled(eventName, timeStamp, "user", true, eventData)
    }

    fun resetSdkState() {
        TimeCalibration.instance.startSync()
        val analyticsEvent = AnalyticsEvent.getInstance()
        // Does nothing if AnalyticsEvent has no instance.
        analyticsEvent?.setEnabled(true)
    }

    fun sendIfEnabled(
        eventName: String?,
        timeStamp: Long,
        eventType: String,
        isSigned: Boolean,
        eventData: JSONObject?,
        callback: ((code: Int, msg: String) -> Unit)? = null
    ) {
        // A disabled SDK reports 2012, the same code used for illegal events.
        if (SdkCore.getInstance().isSDKDisabled) {
            callback?.invoke(2012, "sdk is disable")
            return
        }
        dispatchEvent(eventName, timeStamp, eventType, isSigned, eventData, callback)
    }

    fun trackUserIfValid(eventName: String?, timeStamp: Long, eventData: JSONObject?) {
        // Invalid properties are dropped silently; the name is not checked here.
        if (!EventUtils.isValidProperties(eventData)) return
        sendIfEnabled(eventName, timeStamp, "user", true, eventData)
    }

    fun init() {
        // Must run before the first event; resetSdkState also starts time sync so later events can
        // be calibrated.
        eventSender = EventSender.getInstance()
        resetSdkState()
    }

    companion object {
        /**
         * A single shared tracker, created on first access under a lock.
         */
        val instance: EventTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EventTracker() }
    }
}
