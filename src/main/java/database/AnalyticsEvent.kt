package database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import org.json.JSONObject
import taskqueue.EventQueueManager
import taskqueue.QueuedDeferred
import taskqueue.queueDeferred

/**
 * The SDK's store (SQLite): the events waiting for upload, and the SDK's saved values (DT id,
 * whether a session was ever started, the time calibration, super properties). Every read and
 * write runs on the event queue; reads answer as queued deferreds. The other AnalyticsEvent
 * names, DatabaseHelper and DataStore are this class.
 */
class AnalyticsEvent private constructor(context: Context) :
    SQLiteOpenHelper(context.applicationContext, "datatower.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, syn TEXT, data TEXT NOT NULL)")
        db.execSQL("CREATE TABLE kv (key TEXT PRIMARY KEY, value TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    private val queue = EventQueueManager.getInstance()

    private fun get(key: String): String? =
        readableDatabase.rawQuery("SELECT value FROM kv WHERE key = ?", arrayOf(key)).use {
            if (it.moveToFirst()) it.getString(0) else null
        }

    private fun put(key: String, value: Any) = queue.postRunnable {
        writableDatabase.insertWithOnConflict("kv", null, ContentValues().apply {
            put("key", key)
            put("value", value.toString())
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun getString(key: String): QueuedDeferred<String?> = queue.queueDeferred { get(key) }

    fun setString(key: String, value: String) = put(key, value)

    fun setDataTowerId(id: String) = put("dt_id", id)

    fun dtIdDeferred(): QueuedDeferred<String?> = getString("dt_id")

    fun getDataTowerIdDeferred(): QueuedDeferred<String?> = dtIdDeferred()

    /** The account id the app set, if any. */
    fun acidDeferred(): QueuedDeferred<String?> = getString("acid")

    /** Whether a session was ever started on this install (setSessionStarted). */
    fun getForeground(): QueuedDeferred<Boolean> = queue.queueDeferred { get("session_started") == "true" }

    fun setSessionStarted(started: Boolean) = put("session_started", started)

    fun setEnabled(enabled: Boolean) = put("enabled", enabled)

    fun setVerifiedServerTime(time: Long) = put("verified_server_time", time)

    fun setElapsedRealtimeBase(time: Long) = put("elapsed_realtime_base", time)

    fun getDbTimeQueue(): QueuedDeferred<Long?> = queue.queueDeferred { get("verified_server_time")?.toLong() }

    fun getDbGamTimeQueue(): QueuedDeferred<Long?> = queue.queueDeferred { get("elapsed_realtime_base")?.toLong() }

    fun insertEvent(name: String?, syn: String, payload: JSONObject) = queue.postRunnable {
        writableDatabase.insert("events", null, ContentValues().apply {
            put("name", name)
            put("syn", syn)
            put("data", payload.toString())
        })
    }

    /** The oldest stored events, at most limit: (row id, payload). */
    fun queryEvents(limit: Int): QueuedDeferred<List<Pair<Long, JSONObject>>> = queue.queueDeferred {
        readableDatabase.rawQuery("SELECT _id, data FROM events ORDER BY _id LIMIT ?", arrayOf(limit.toString())).use {
            val rows = ArrayList<Pair<Long, JSONObject>>()
            while (it.moveToNext()) rows += it.getLong(0) to JSONObject(it.getString(1))
            rows
        }
    }

    fun deleteEvents(ids: List<Long>): QueuedDeferred<Int> = queue.queueDeferred {
        ids.sumOf { writableDatabase.delete("events", "_id = ?", arrayOf(it.toString())) }
    }

    fun queryEventCount(): QueuedDeferred<Int> = queue.queueDeferred {
        readableDatabase.rawQuery("SELECT COUNT(*) FROM events", null).use { if (it.moveToFirst()) it.getInt(0) else 0 }
    }

    companion object {
        @JvmField
        @Volatile
        var instance: AnalyticsEvent? = null

        @Synchronized
        fun create(context: Context): AnalyticsEvent = instance ?: AnalyticsEvent(context).also { instance = it }

        fun getInstance(): AnalyticsEvent? = instance

        fun getInstance(context: Context) = create(context)
    }
}
