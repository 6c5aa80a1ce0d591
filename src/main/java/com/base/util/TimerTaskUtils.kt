package com.base.util

import android.os.Handler
import androidx.collection.ArrayMap
import java.util.Objects
import java.util.Timer
import java.util.TimerTask

/**
 * @description 定时器工具类
 *
 */
object TimerTaskUtils {
    /**
     * Holds one TimerZone per key. Starting under an existing key stops and replaces the old zone.
     */
    private val timerZones: MutableMap<String, TimerZone> = ArrayMap()

    /**
     * Each start creates a new Timer thread. A period of 0 means the task runs once after delay.
     */
    class TimerZone {
        var timer: Timer? = null
        var delay: Long = 0
        var period: Long = 0
        var handler: Handler? = null
        private var timerTask: TimerTask? = null

        fun startTimer(runnable: Runnable?, handler: Handler?) {
            Objects.requireNonNull(runnable, "call back is not null")
            // The previous Timer is cancelled first, so one zone never has two Timers running.
            stopTimer()
            timer = Timer()
            this.handler = handler
            timerTask = object : TimerTask() {
                override fun run() {
                    // 没有handler时直接在定时器线程中执行
                    if (handler?.post(runnable!!) == null) {
                        runnable!!.run()
                    }
                    // A one-shot timer is done now, so its thread ends.
                    if (this@TimerZone.period == 0L) timer?.cancel()
                }
            }
            if (period == 0L) {
                timer?.schedule(timerTask, delay)
            } else {
                timer?.schedule(timerTask, delay, period)
            }
        }

        fun stopTimer() {
            if (timerTask != null) {
                timerTask?.cancel()
                timerTask = null
            }
            if (timer != null) {
                timer?.cancel()
                timer?.purge()
                timer = null
            }
            // This clears every pending callback and message on the handler, including ones posted
            // by other code that shares it.
            handler?.removeCallbacksAndMessages(null)
        }
    }

    /**
     * @param class1   可以通过class1取消timerTask
     * @param delay
     * @param runnable 在子线程中执行
     */
    @JvmStatic
    fun startOneTime(class1: String, delay: Long, runnable: Runnable?) {
        startTimer(class1, delay, 0, runnable, null)
    }

    /**
     * @param class1   可以通过class1取消timerTask
     * @param delay
     * @param runnable
     */
    @JvmStatic
    fun startOneTime(class1: String, delay: Long, runnable: Runnable?, handler: Handler?) {
        startTimer(class1, delay, 0, runnable, handler)
    }

    /**
     * @param class1   可以通过class1取消timerTask
     * @param period
     * @param runnable 在子线程中执行
     */
    @JvmStatic
    @JvmOverloads
    fun startTimer(class1: String, period: Long, runnable: Runnable?, handler: Handler? = null) {
        // delay is 0 here, so period must be nonzero.
        startTimer(class1, 0, period, runnable, handler)
    }

    /**
     * @param class1   可以通过class1取消timerTask
     * @param delay
     * @param period
     * @param runnable 在子线程中执行
     */
    @JvmStatic
    fun startTimer(class1: String, delay: Long, period: Long, runnable: Runnable?) {
        startTimer(class1, delay, period, runnable, null)
    }

    /**
     * @param class1   可以通过class1取消timerTask
     * @param delay
     * @param period
     * @param runnable
     */
    @JvmStatic
    @Synchronized
    fun startTimer(class1: String, delay: Long, period: Long, runnable: Runnable?, handler: Handler?) {
        // Both being zero is rejected. A delay of 0 with a nonzero period starts repeating at
        // once, and a period of 0 with a delay runs once.
        require(!(delay == 0L && period == 0L)) { "delay and period can not be equal to 0 at the same time" }
        if (timerZones.containsKey(class1)) {
            stopTimer(class1)
        }
        val timerZone = TimerZone()
        timerZone.delay = delay
        timerZone.period = period
        timerZones[class1] = timerZone
        timerZone.startTimer(runnable, handler)
    }

    /**
     * This is not synchronized itself, and each key is stopped under the lock separately.
     */
    @JvmStatic
    fun stopTimer(vararg class2: String) {
        if (class2.isNotEmpty()) {
            for (tag1 in class2) {
                stopTimer(tag1)
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun stopTimer(class1: String) {
        if (timerZones.containsKey(class1)) {
            val timerZone = timerZones.remove(class1)
            timerZone?.stopTimer()
        }
    }

    @Synchronized
    fun stopAllTimer() {
        if (timerZones.isEmpty()) {
            return
        }
        val iterator = timerZones.keys.iterator()
        while (iterator.hasNext()) {
            val key = iterator.next()
            if (timerZones.containsKey(key)) {
                val timerZone = timerZones[key]
                timerZone?.stopTimer()
            }
            // Removing through the iterator keeps the loop valid while it empties the map.
            iterator.remove()
        }
    }
}
