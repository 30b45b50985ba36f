/*
 * Holds the SDK's shared property maps and works out the DataTower id (#dt_id) for the single
 * PropertyManager instance. init must run first: it creates storage, loads the preset names that
 * block individual properties, fills device properties, starts the id lookup on a ThreadManager
 * worker and registers a network listener. The id comes from storage, or else is hashed from the
 * advertising id or Android ID plus the app id. Callers that ask for it before it is known wait in
 * pendingCallbacks until a main-looper dispatch hands the id to each of them. Foreground changes
 * are handled on workers and send #session_start and #session_end events.
 */
package app.events

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import app.time.DeviceUtils
import app.time.EventSyncUtils
import app.time.EventUtils
import app.time.Logger
import app.time.NetworkTypeUtils
import app.time.PropertyHelper
import app.time.SystemUsageUtils
import app.time.HashUtils
import callback.DataTowerIdCallback
import sdk.DataTower
import database.AnalyticsEvent
import monitor.ActionTracker
import monitor.LogManager
import monitor.TrackAction
import taskqueue.QueueManager
import taskqueue.ThreadManager
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import java.util.concurrent.ConcurrentLinkedQueue

class PropertyManager {
    /**
     * Stays null until init creates it, so every use goes through a safe call and does nothing
     * before init.
     */
    private var storage: AnalyticsEvent? = null

    //联网获取dataTowerId异步回调
    private val pendingCallbacks: ConcurrentLinkedQueue<DataTowerIdCallback> = ConcurrentLinkedQueue()//线程安全的链表
    /**
     * Written by fetchAdvertisingId from the advertising info. While it is true,
     * trackAdvertisingId records nothing.
     */
    var limitAdTracking = false //是否限制广告跟踪
    /**
     * Set only when the app goes to the background while a foreground start is recorded. Later
     * read to work out #background_duration.
     */
    private var backgroundTime: Long = 0 //退向后台时间
    /**
     * Zero means no foreground start is recorded. A session end resets it to zero, so a second
     * background transition sends no duration.
     */
    var foregroundStartTime: Long = 0 //应用进入前台时间
    /**
     * Holds the user-level ids written here: #dt_id, #gaid and #android_id.
     */
    var userProperties: MutableMap<String, Any?> = mutableMapOf()
    /**
     * Holds #is_foreground, #session_id and #network_type, and is read by addSdkInfo.
     */
    var systemProperties: MutableMap<String, Any?> = mutableMapOf()
    var dynamicProperties: MutableMap<String, Any?> = mutableMapOf()
    /**
     * Each property write here first checks this list and skips any name found in it. The list is
     * filled once from app resources.
     */
    val presetPropertyNames: ArrayList<String> = arrayListOf()

    companion object {
        // Created on first access under a lock, so every caller shares one PropertyManager.
        val instance: PropertyManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PropertyManager()
        }
    }

    /**
     * Order matters: storage must exist before flushProperties and the id lookup use it. Preset
     * names must be loaded before any property is filled so exclusions apply. An exception stops
     * the remaining steps and is only logged.
     */
    suspend fun init(context: Context, dataTowerConfig: DataTower?) {
        try {
            storage = AnalyticsEvent.create(context)
            loadPresetPropertyNames(context)
            EventUtils.initUserAgent(context);
            PropertyHelper.load()
            flushProperties(context)
            saveProperties(context, dataTowerConfig)
            fetchDataTowerId(context)
            // Prepares a Looper on the calling thread if it has none.
            prepareLooper()
            registerNetworkListener(context)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Loads stored event info into userProperties through EventUtils, honouring the preset
     * exclusions.
     */
    suspend fun flushProperties(context: Context) {
        EventUtils.getEventInfo(context, storage, userProperties, presetPropertyNames)
    }

    private fun prepareLooper() {
        //looper初始化,sdk默认未初始化looper,使用handle时需要提前初始化,否则未调用Looper.prepare()报错
        if (Looper.myLooper() == null) {
            Looper.prepare()
        }
        //设置interval
        SystemUsageUtils.setUsageInterval(0L)
    }

    /**
     * Fills the system and dynamic maps with device properties. The dtConfig parameter is not
     * read.
     */
    fun saveProperties(context: Context, dtConfig: DataTower?) {
        EventUtils.fillDeviceProperties(
            context,
            systemProperties,
            dynamicProperties,
            presetPropertyNames
        )
    }


    /**
     * Writes nothing for an empty id or when ad tracking is limited. Otherwise #gaid and the
     * set-once #active_gaid are each written unless the preset list names them.
     */
    fun trackAdvertisingId(gaid: String) {
        if (gaid.isNotEmpty() && !limitAdTracking) {
            val time: Long = SystemClock.elapsedRealtime()
            if (!presetPropertyNames.contains("#gaid")) {
                userProperties["#gaid"] = gaid
            }

            if (!presetPropertyNames.contains("#active_gaid")) {
                EventTracker.instance.trackUser(
                    "#user_set_once", time,
                    JSONObject().put("#active_gaid", gaid)
                )
            }
        }
    }

    /**
     * Logs the begin action on the caller thread, then checks for the id on a worker.
     */
    fun getDataTowerIdAsync(callBack: DataTowerIdCallback) {
        ActionTracker.trackAction(TrackAction.GETDTIDBEGIN)
        ThreadManager.getInstance().execute { requestDataTowerId(callBack) }
    }

    /**
     * A known id is delivered on the main looper. Otherwise the callback waits in pendingCallbacks
     * until dispatchDataTowerId drains the queue.
     */
    private fun requestDataTowerId(callBack: DataTowerIdCallback) {
        if (getDataTowerId().isNotEmpty()) {
            Handler(Looper.getMainLooper()).post { deliverDataTowerId(callBack) }
        } else {
            pendingCallbacks.add(callBack)
        }
    }

    /**
     * Reads the id again when the posted task runs, not when it was queued.
     */
    private fun deliverDataTowerId(callBack: DataTowerIdCallback) {
        ActionTracker.trackAction(TrackAction.GETDTIDEND)
        callBack.onDataTowerId(getDataTowerId())
    }

    /**
     * 读取已保存的DTID，没有时返回空字符串
     */
    fun getDataTowerId(): String {
        // Reads from a copy of the map. An absent or empty #dt_id gives "", so callers test
        // isNotEmpty rather than null.
        return (userProperties.toMap()["#dt_id"] as String?)?.takeIf { it.isNotEmpty() } ?: return ""
    }

    private fun dispatchDataTowerId(gaid: String) {
        // This runs on the main looper, and the parameter carries the DataTower id. Every queued
        // callback gets the same value, which may be empty when generation failed, and each is
        // taken off the queue as it is called, so one queued meanwhile is not dropped.
        generateSequence { pendingCallbacks.poll() }.forEach { it.onDataTowerId(gaid) }
    }

    /**
     * Logs the begin action, then works out the id off the calling thread.
     */
    private fun fetchDataTowerId(context: Context) {
        ActionTracker.trackAction(TrackAction.GETDTIDBEGIN)
        ThreadManager.getInstance().execute { loadDataTowerId(context) }
    }


    /**
     * Blocks this worker until storage answers. A stored non-empty id is used at once and marks
     * success, so fetchAdvertisingId still fills the gaid or Android ID properties but does not
     * generate a new id.
     */
    private fun loadDataTowerId(context: Context) {
        //1、已保存过的id直接返回
        //2、通过GAID(第一种方式)或者ANDROIDID(第二种方式)
        val storageId = runBlocking {
            storage?.getDataTowerIdDeferred()?.await()
        }
        var success = false
        if (storageId?.isNotEmpty() == true) {
            success = true
            saveDataTowerId(storageId)
            notifyDataTowerId(storageId)
        }
        fetchAdvertisingId(context, success)
    }

    @SuppressLint("DiscouragedApi")
    fun loadPresetPropertyNames(context: Context) {
        // Locks the list and returns early if it is already filled, so repeated calls never add
        // duplicate names.
        synchronized(presetPropertyNames) {//在这个同步块中访问 presetPropertyNames，就不用担心其他线程会同时修改它的内容。
            if (presetPropertyNames.isNotEmpty()) {
                return@synchronized
            }
            try {
                // getIdentifier gives 0 when the array resource is absent. getStringArray then
                // throws a Resources.NotFoundException, which the Exception catch logs, leaving
                // the list empty.
                val arraysId = context.resources.getIdentifier(
                    "DTDisPresetProperties",
                    "array",
                    context.packageName
                )
                presetPropertyNames.addAll(context.resources.getStringArray(arraysId).toList())
            } catch (e: NoClassDefFoundError) {
                Logger.warn("DataTower", e.toString())
            } catch (e: Exception) {
                Logger.warn("DataTower", e.toString())
            }
        }
    }
    /**
     * 通过GAID(第一种方式)或者ANDROIDID(第二种方式)
     */
    private fun fetchAdvertisingId(context: Context, success: Boolean) {
        // getAdvertisingIdInfo blocks and must not run on the main thread; here it runs on a
        // ThreadManager worker. Any failure leaves the id empty and limitAdTracking unchanged.
        var advertisingId = ""
        try {
            val adInfo: AdvertisingIdClient.Info =
                AdvertisingIdClient.getAdvertisingIdInfo(context)
            advertisingId = adInfo.id ?: ""
            limitAdTracking = adInfo.isLimitAdTrackingEnabled
        } catch (e: Exception) {
            advertisingId = ""
        }

        try {
            // 判断advertisingId是否满足条件
            if (advertisingId.isNotEmpty() && !limitAdTracking && advertisingId != "00000000-0000-0000-0000-000000000000") {
                trackAdvertisingId(advertisingId)
            } else {
                // Tells QueueManager the advertising id is missing, then uses the Android ID as
                // the raw source for the DataTower id.
                QueueManager.getInstance()?.onAdvertisingIdUnavailable(context)
                val androidId: String = DeviceUtils.getAndroidId(context)
                advertisingId = androidId
                saveAndroidId(androidId)
            }
            // Runs only when storage had no id. The result is dispatched even if generation
            // returned "".
            if (!success) {
                notifyDataTowerId(generateDataTowerId(advertisingId))
            }
        } catch (e: Exception) {
            // Code 1003 marks a failure in this id step, separate from 1004 in
            // generateDataTowerId.
            LogManager.getInstance().log(
                1003,
                e.message,
                "throw exception when sdk init "
            )
        }
    }
    /**
     * 保存Android ID
     */
    private fun saveAndroidId(androidId: String) {
        if (androidId.isEmpty()) {
            return
        }
        val time = SystemClock.elapsedRealtime()
        if (!presetPropertyNames.contains("#android_id")) {
            userProperties["#android_id"] = androidId
        }
        //激活androidId
        if (!presetPropertyNames.contains("#active_android_id")) {
            EventTracker.instance.trackUser(
                "#user_set_once", time,
                JSONObject().put("#active_android_id", androidId)
            )
        }
    }


    //获取AID或者androidId后通过HashUtils的单例getInstance对象中的hash方法保存Id
    private fun generateDataTowerId(rawId: String): String {
        // Joins the raw id and app id with "+" and hashes the result. For example, raw "abc" and
        // app id "app1" hash "abc+app1". The hash is saved before it is returned. Empty input or
        // an exception gives "" and saves nothing.
        try {
            if (rawId.isEmpty()) {
                return ""
            }
            //DTID:[google GAID or Android ID]+“+”+[AppId]
            val appID = DataTower.getInstance().appId
            val newDtId = "$rawId+$appID"

            val storageId: String = HashUtils.getInstance().hash(newDtId)
            saveDataTowerId(storageId)
            return storageId
        } catch (e: Exception) {
            LogManager.getInstance()
                .log(
                    1004,
                    e.message,
                    "throw exception when sdk init "
                )
        }
        return ""
    }
    //保存dataTowerId并更新用户属性userProperties
    fun saveDataTowerId(dataTowerId: String) {
        if (dataTowerId.isEmpty()) return
        // The property is set at once, before notifyDataTowerId posts the dispatch, so a request
        // that runs after the dispatch finds the id; only the stored copy is written later.
        userProperties["#dt_id"] = dataTowerId
        // Only the write to storage runs on a worker.
        ThreadManager.getInstance().execute {
            val storage = storage
            storage?.setDataTowerId(dataTowerId)
        }
    }
    /**
     * Logs the end action, then hands the dispatch to the main looper.
     */
    private fun notifyDataTowerId(dataTowerId: String) {
        ActionTracker.trackAction(TrackAction.GETDTIDEND)
        Handler(Looper.getMainLooper()).post {
            dispatchDataTowerId(dataTowerId)
        }
    }

    /**
     * The timestamp is taken on the caller thread, so session times reflect the moment of the
     * change and not when the worker runs.
     */
    fun setForeground(isForeground: Boolean, isResumeFromBackground: Boolean, startReason: String?) {
        val elapsedRealtime: Long = SystemClock.elapsedRealtime()
        ThreadManager.getInstance().execute {
            updateIsForeground(isForeground, elapsedRealtime, isResumeFromBackground, startReason)
        }
    }

    private fun updateIsForeground(
        isForeground: Boolean,
        elapsedRealtime: Long,
        isResumeFromBackground: Boolean,
        startReason: String?,
    ) {
        // Skipped when the preset list names #is_foreground; the session logic below runs either
        // way.
        if (!presetPropertyNames.contains("#is_foreground"))
            systemProperties["#is_foreground"] = isForeground
        if (isForeground) {
            foregroundStartTime = elapsedRealtime

            val eventId: String = EventSyncUtils.getSessionId()
            // Each foreground transition gets a fresh session id.
            systemProperties["#session_id"] = eventId

            // Waits for storage's foreground flag, then moves the session start onto a worker.
            storage?.getForeground()?.thenOnSameQueue { wasForeground: Boolean ->
                ThreadManager.getInstance().execute {
                    trackSessionStart(wasForeground, elapsedRealtime, isResumeFromBackground, startReason)
                }
            }
        } else {
            val eventProperties = JSONObject()
            // Duration is foreground length in elapsed-realtime ms. For example, a start at 1000
            // and background at 6000 gives 5000.
            if (foregroundStartTime != 0L) {
                backgroundTime = elapsedRealtime
                eventProperties.put(
                    "#session_duration",
                    backgroundTime - foregroundStartTime
                )
                foregroundStartTime = 0
            }

            EventTracker.instance.trackWithCallback(
                "#session_end",
                elapsedRealtime,
                eventProperties,
            ) { code, _ ->
                if (code == 0) {
                    // The session id is removed only when the end event reports code 0; on failure
                    // it stays in systemProperties.
                    clearSessionId("#session_id")
                }
            }

        }
    }
    private fun trackSessionStart(
        wasForeground: Boolean,
        elapsedRealtime: Long,
        isResumeFromBackground: Boolean,
        startReason: String?,
    ) {
        // A false stored foreground flag marks this as the first session.
        val isFirstTime: Boolean = !wasForeground

        val eventProperties = JSONObject()
        eventProperties.put("#is_first_time", isFirstTime)
        eventProperties.put("#resume_from_background", isResumeFromBackground)

        // An empty string or "{}" reason is left out of the event.
        if (startReason != "" && startReason != "{}") {
            eventProperties.put("#start_reason", startReason)
        }

        // 从后台返回前台，并且后台时间不为0
        if (isResumeFromBackground && backgroundTime != 0L) {
            eventProperties.put(
                "#background_duration",
                foregroundStartTime - backgroundTime
            )
        }

        EventTracker.instance.trackWithCallback(
            "#session_start",
            elapsedRealtime,
            eventProperties,
        ) { code, _ ->
            if (code == 0 && isFirstTime) {
                // Marks the session as started only for a first-time start that reports code 0.
                AnalyticsEvent.getInstance()?.setSessionStarted(true)
            }
        }
    }


    private fun clearSessionId(key: String) {
        if (systemProperties.containsKey(key)) {
            systemProperties.remove(key)
        }
    }

    /**
     * 监听网络变化，更新网络类型并触发上报
     */
    private fun registerNetworkListener(context: Context) {
        // Casts the application context to Application for NetworkTypeUtils.
        val application = context.applicationContext as Application
        val listener = object : NetworkTypeUtils.OnNetworkStatusChangedListener {
            override fun onNetworkChanged(networkType: NetworkTypeUtils.NetworkType?) {
                Logger.debug("onNetConnChanged", networkType)
                // A change updates #network_type and then flushes queued uploads.
                updateNetworkType(networkType)
                EventUploader.getInstance()?.flush()
            }

            override fun onDisconnected() {
                // A disconnect only records NETWORK_NO and does not flush.
                updateNetworkType(NetworkTypeUtils.NetworkType.NETWORK_NO)
            }
        }
        NetworkTypeUtils.getInstance(application).registerListener(listener)
    }

    /**
     * 更新网络类型
     */
    fun updateNetworkType(networkType: NetworkTypeUtils.NetworkType?) {
        // Stores the name from NetworkTypeUtils.getName, so #network_type holds that string and
        // not the enum.
        val networkProperty: String = NetworkTypeUtils.getName(networkType)
        systemProperties["#network_type"] = networkProperty
    }

    /**
     * Copies #sdk_type and #sdk_version_name into jsonObject under the caller's keys. A value that
     * is missing or empty adds no key.
     */
    fun addSdkInfo(jsonObject: JSONObject, typeKey: String, versionKey: String) {
        val type = systemProperties.toMap()["#sdk_type"]?.toString()
        if (!type.isNullOrEmpty()) jsonObject.put(typeKey, type)
        val versionName = systemProperties.toMap()["#sdk_version_name"]?.toString()
        if (!versionName.isNullOrEmpty()) jsonObject.put(versionKey, versionName)
    }
}
