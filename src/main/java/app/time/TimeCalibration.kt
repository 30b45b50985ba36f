/*
 * Keeps one app-wide, server-calibrated clock in a lazily created singleton. startSync runs
 * syncServerTime on a new thread. In the main process that method posts a sync request and passes
 * the returned server time to setVerifyTime; other processes copy stored values through
 * loadFromDatabase. The calibration fields are guarded by a read-write lock, and getCurrentTime
 * moves the calibrated time forward by the elapsedRealtime delta since calibration. A
 * verifiedServerTime of 0 means not calibrated, and getCurrentTime then returns 0.
 */
package app.time

import android.os.SystemClock
import analytics.DatabaseHelper
import app.events.EventSender
import core.DataTower
import kotlinx.coroutines.runBlocking
import network.RequestBuilder
import network.RequestType
import sync.SyncSwitch
import tracking.ActionTracker
import tracking.TrackAction
import util.PackageUtils
import util.UuidUtil
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.math.abs

class TimeCalibration {
    companion object {
        private val instanceLazy: Lazy<TimeCalibration> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TimeCalibration()
        }

        val instance: TimeCalibration by instanceLazy
    }

    // 校准时的本地时间 ms
    private var localTimeBase: Long = 0L

    // 服务器时间戳
    @Volatile
    private var verifiedServerTime: Long = 0L

    // 开机到现在的ms,用于误差检测, 0为无效值
    @Volatile
    private var elapsedRealtimeBase: Long = 0L

    // 读写锁
    private val lock = ReentrantReadWriteLock()

    // 同步控制标志
    private var syncing = AtomicBoolean(false)

    val uuid = UuidUtil.generateUUID() // 生成唯一ID

    init {
        if (PackageUtils.isMainProcess(DataTower.config.get().processName)) {
            // Only the main process resets the stored server time and elapsed base to 0 at
            // construction, before any sync writes them again.
            DatabaseHelper.instance?.setVerifiedServerTime(0L)
            DatabaseHelper.instance?.setElapsedRealtimeBase(0L)
        }
    }

    //0.同步服务器时间
    private fun syncServerTime() {
        // Once calibrated, further sync calls do nothing; the compareAndSet below lets one thread
        // sync at a time while the others return at once.
        if (verifiedServerTime != 0L) {
            return
        }
        // 检查是否已经在同步中
        if (!syncing.compareAndSet(false, true)) {
            return
        }
        // 1.设置正在同步状态
        ActionTracker.trackAction(TrackAction.GETSRVTIMEBEGIN)

        // 2.检查是否为主进程
        if (!PackageUtils.isMainProcess(DataTower.config.get().processName)) {
            // 3.非主进程直接从数据库加载已有时间
            loadFromDatabase()
            // This path returns before the flag reset at the end, so it clears the flag itself.
            syncing.set(false)
            return
        }

        // 4.主进程执行同步逻辑
        val requestData = RequestBuilder(
            RequestType.POST_SYNC,
            EventSender.getInstance()?.baseUrl
        ).apply {
            data = "[]"
            retryCount = 3
        }.build()

        // 处理响应结果
        requestData?.let{
            // A zero serverTime is treated as no answer and leaves the clock uncalibrated, so a
            // later startSync can retry; queued events are sent only after calibration and only
            // when SyncSwitch is enabled.
            if (requestData.serverTime != 0L) {
                setVerifyTime(requestData.serverTime)
                if (SyncSwitch.isEnabled()) {
                    EventSender.getInstance()?.let{
                        it.sendEvents()
                    }
                }
            }
        }

        syncing.set(false)
        ActionTracker.trackAction(TrackAction.GETSRVTIMEEND)
    }

    // 获取校准时的本地时间
    fun getLocalTimeBase(): Long{
        lock.readLock().lock()
        val time = localTimeBase
        lock.readLock().unlock()
        return time
    }

    fun setVerifyTime(serverTime: Long){
        lock.writeLock().lock()
        // Only the first calibration takes effect; the write lock stays held while runBlocking
        // waits on the database reads.
        if(verifiedServerTime == 0L) {
            // 1.设置校准时间
            val localTime = runBlocking {
                DatabaseHelper.instance?.getDbTimeQueue()?.await()
            } ?: 0L
            val goldTimestamp = runBlocking {
                DatabaseHelper.instance?.getDbGamTimeQueue()?.await()
            } ?: 0L

            // Example: with a stored time of 1,000,000 and a serverTime of 1,007,000, the gap of
            // 7000 exceeds 5000, so the server time and fresh bases are kept and saved. A
            // serverTime of 1,003,000 takes the stored values instead and leaves localTimeBase
            // unchanged.
            if (serverTime - localTime > 5000L) {
                verifiedServerTime = serverTime
                // 校准时的本地时间，和服务器比较是否异常
                localTimeBase = System.currentTimeMillis()
                elapsedRealtimeBase = SystemClock.elapsedRealtime()

                // 保存到数据库
                DatabaseHelper.instance?.setVerifiedServerTime(verifiedServerTime)
                DatabaseHelper.instance?.setElapsedRealtimeBase(elapsedRealtimeBase)
            } else {
                verifiedServerTime = localTime
                elapsedRealtimeBase = goldTimestamp
            }
        }
        lock.writeLock().unlock()
    }

    // 启动异步同步
    fun startSync() {
        // Each call starts its own thread; overlapping runs are filtered by the syncing flag.
        Thread(Runnable {
            syncServerTime()
        }).start()
    }

    // 获取验证后的时间戳
    fun getVerifiedServerTime(): Long{
        lock.readLock().lock()
        val time = verifiedServerTime
        lock.readLock().unlock()
        return time
    }

    // 获取起始时间戳
    fun getElapsedRealtimeBase(): Long{
        lock.readLock().lock()
        val time = elapsedRealtimeBase
        lock.readLock().unlock()
        return time
    }

    // 获取当前时间（毫秒）
    fun getCurrentTime(): Long {
        lock.readLock().lock()
        val currentTime = when {
            verifiedServerTime == 0L -> 0L
            elapsedRealtimeBase == 0L -> verifiedServerTime
            else -> {
                // elapsedRealtime is not affected by changes to the wall clock. Example: verified
                // 1,000,000, base 50,000, now 80,000 gives 1,030,000.
                val timeDiff = SystemClock.elapsedRealtime() - elapsedRealtimeBase
                verifiedServerTime + timeDiff
            }
        }
        lock.readLock().unlock()
        return currentTime
    }

    // 校验时间是否有效（误差小于5分钟）
    fun isTimeValid(): Boolean {
        lock.readLock().lock()
        if (elapsedRealtimeBase == 0L) {
            lock.readLock().unlock()
            return false
        }
        // 5 * 60 * 1000 is 300,000 ms. localTimeBase is set only on the server branch of
        // setVerifyTime, so after loadFromDatabase it still holds its earlier value, 0 at first.
        val valid = abs(verifiedServerTime - localTimeBase) < 5 * 60 * 1000
        lock.readLock().unlock()
        return valid
    }

    // 从数据库加载时间
    fun loadFromDatabase() {
        lock.writeLock().lock()
        val localTime = runBlocking {
            DatabaseHelper.instance?.getDbTimeQueue()?.await()
        } ?: 0L
        val goldTimestamp = runBlocking {
            DatabaseHelper.instance?.getDbGamTimeQueue()?.await()
        } ?: 0L

        verifiedServerTime = localTime
        elapsedRealtimeBase = goldTimestamp
        lock.writeLock().unlock()
    }
}
