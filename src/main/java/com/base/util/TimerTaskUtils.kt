/*
 * Runs callbacks once or repeatedly on java.util.Timer threads, each under a key the caller
 * chooses. The keyed start and stop methods are synchronized and keep at most one TimerZone per
 * key in timerZones. Starting a key that is already running stops its old timer first. A TimerZone
 * owns one Timer and one TimerTask, and it runs the callback either on the timer thread or by
 * posting it to a Handler when one is given.
 */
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
     * Maps each key to its TimerZone. Entries are removed only by the stop methods, so a finished
     * one-shot timer keeps its entry until it is stopped by key.
     */
    private val timerZones: MutableMap<String, TimerZone> = ArrayMap()

    class TimerZone {
        var timer: Timer? = null
        var delay: Long = 0
        var period: Long = 0
        var handler: Handler? = null
        private var timerTask: TimerTask? = null

        fun startTimer(runnable: Runnable?, handler: Handler?) {
            // A null runnable throws NullPointerException with this message before anything is
            // scheduled.
            Objects.requireNonNull(runnable, "call back is not null")
            // Cancelling the previous timer first means one TimerZone never runs two timers at
            // once.
            stopTimer()
            timer = Timer()
            this.handler = handler
            timerTask = object : TimerTask() {
                override fun run() {
                    // 没有handler时直接在定时器线程中执行
                    if (handler?.post(runnable!!) == null) {
                        // Reached only when handler is null, because post returns a Boolean
                        // whenever a handler exists. A post that returns false is not run here.
                        runnable!!.run()
                    }
                    // A one-shot timer is done now, so its thread ends.
                    if (this@TimerZone.period == 0L) timer?.cancel()
                }
            }
            // A period of 0 means a single run after delay. Otherwise Timer.schedule repeats the
            // task with fixed delay, so a late run pushes every later run back.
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
            // removeCallbacksAndMessages(null) clears everything queued on that handler, including
            // work that this timer did not post.
            handler?.removeCallbacksAndMessages(null)
        }
    }

    /**
     * @param key      可以通过key取消timerTask
     * @param delay
     * @param runnable 在子线程中执行
     */
    @JvmStatic
    fun startOneTime(key: String, delay: Long, runnable: Runnable?) {
        // Because period is 0, a delay of 0 here makes the check in startTimer throw
        // IllegalArgumentException.
        startTimer(key, delay, 0, runnable, null)
    }

    /**
     * @param key      可以通过key取消timerTask
     * @param delay
     * @param runnable
     */
    @JvmStatic
    fun startOneTime(key: String, delay: Long, runnable: Runnable?, handler: Handler?) {
        startTimer(key, delay, 0, runnable, handler)
    }

    /**
     * @param key      可以通过key取消timerTask
     * @param period
     * @param runnable 在子线程中执行
     */
    @JvmStatic
    @JvmOverloads
    fun startTimer(key: String, period: Long, runnable: Runnable?, handler: Handler? = null) {
        // With delay 0, the first run starts at once and then repeats every period milliseconds.
        startTimer(key, 0, period, runnable, handler)
    }

    /**
     * @param key      可以通过key取消timerTask
     * @param delay
     * @param period
     * @param runnable 在子线程中执行
     */
    @JvmStatic
    fun startTimer(key: String, delay: Long, period: Long, runnable: Runnable?) {
        startTimer(key, delay, period, runnable, null)
    }

    /**
     * @param key      可以通过key取消timerTask
     * @param delay
     * @param period
     * @param runnable
     */
    @JvmStatic
    @Synchronized
    fun startTimer(key: String, delay: Long, period: Long, runnable: Runnable?, handler: Handler?) {
        // Example: startOneTime(k, 0, r) passes delay 0 and period 0 and fails here with
        // IllegalArgumentException. Negative values get through this check and are then rejected
        // by Timer.schedule.
        require(!(delay == 0L && period == 0L)) { "delay and period can not be equal to 0 at the same time" }
        if (timerZones.containsKey(key)) {
            stopTimer(key)
        }
        val timerZone = TimerZone()
        timerZone.delay = delay
        timerZone.period = period
        // The zone is registered before it starts, so a stopTimer(key) made after this method
        // returns finds it.
        timerZones[key] = timerZone
        timerZone.startTimer(runnable, handler)
    }

    @JvmStatic
    fun stopTimer(vararg keys: String) {
        if (keys.isNotEmpty()) {
            for (key in keys) {
                // Each call goes through the synchronized single-key stopTimer, but the group as a
                // whole is not stopped atomically.
                stopTimer(key)
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun stopTimer(key: String) {
        if (timerZones.containsKey(key)) {
            val timerZone = timerZones.remove(key)
            timerZone?.stopTimer()
        }
    }

    @Synchronized
    fun stopAllTimer() {
        if (timerZones.isEmpty()) {
            return
        }
        // Removing through the iterator after each stop empties the map without a
        // concurrent-modification error.
        val iterator = timerZones.keys.iterator()
        while (iterator.hasNext()) {
            val key = iterator.next()
            if (timerZones.containsKey(key)) {
                val timerZone = timerZones[key]
                timerZone?.stopTimer()
            }
            iterator.remove()
        }
    }
}
