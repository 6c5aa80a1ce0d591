/*
 * Installs a process-wide crash handler that logs the uncaught throwable on a worker thread, then
 * relaunches the app from its launcher activity and kills the process. The crashing thread sleeps
 * five seconds to give that worker time, then passes the throwable to whichever handler was
 * installed before. Nothing happens unless init runs before the crash.
 */
package com.base

import android.content.Intent
import android.os.Looper
import android.util.Log
import com.base.util.ThreadPoolManager

/**
 * 功能描述：Crash设置Handler
 */
class ExceptionHandler : Thread.UncaughtExceptionHandler {
    // The handler that was installed before this one; a crash is handed on to it.
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    fun init() {
        // Saved before replacing it, so the earlier handler still receives the crash.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        ThreadPoolManager.getInstance("crash").startTaskThread {
            Looper.prepare()
            try {
                Log.e("crash", "uncaughtException", throwable)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // In finally, so the relaunch runs even if logging throws; the process dies here,
                // before Looper.loop is reached.
                exceptionOption()
            }
            Looper.loop()
        }
        try {
            Thread.sleep(5000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        defaultHandler?.uncaughtException(thread, throwable)
    }

    // Restarts the app from its launcher activity and kills the current process
    private fun exceptionOption() {
        val context = BaseApplication.getApplication()
        // The !! throws if the package has no launcher activity.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
        android.os.Process.killProcess(android.os.Process.myPid())
        System.exit(0)
    }
}
