/*
 * Keeps a process-wide stack of Activity instances that callers register and unregister, and
 * finishes them selectively by class or by position. The bottom of the stack is the first activity
 * added, and topActivity is the last one added. The finishing methods walk from the bottom and
 * remove entries through the iterator while calling finish(), which avoids a
 * ConcurrentModificationException.
 */
package com.base.util

import android.annotation.SuppressLint
import android.app.Activity
import java.util.Stack

@SuppressLint("StaticFieldLeak")
object ActivityStackUtils {

    /**
     * Holds strong references, so an activity stays here until removeActivity or a finishing
     * method drops it.
     */
    private val activityStack = Stack<Activity>()


    private fun isNull() = activityStack.isEmpty()


    @JvmStatic
    fun addActivity(activity: Activity?) {
        // A null activity is ignored. Nothing prevents the same instance from being added twice.
        activity?.run { activityStack.add(this) }
    }

    @JvmStatic
    fun removeActivity(activity: Activity?) {
        activity?.run {
            if (activityStack.contains(activity))
                activityStack.remove(activity)
        }
    }

    @JvmStatic
    fun topActivity() = if (isNull()) null else activityStack.lastElement()

    /**
     * 干掉指定的Activity
     *
     * @param cls  cls的Activity
     */
    @JvmStatic
    fun finishActivity(vararg cls: Class<*>) {
        if (cls.isEmpty()) {
            // With no classes given, the top activity's class is used. Every stacked instance of
            // that class is then finished, not only the top one.
            topActivity()?.run { finishActivity(this::class.java) }
        } else {
            cls.toList().run {
                activityStack.iterator().apply {
                    while (hasNext()) {
                        val activity = next()
                        // Matching compares the exact runtime class, so subclasses of a listed
                        // class are not matched.
                        if (contains(activity.javaClass)) {
                            remove()
                            activity.finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * 干掉除了cls以外的activity
     */
    @JvmStatic
    fun finishOtherActivity(vararg cls: Class<*>) {
        // An empty class list returns at once, so calling this with no classes finishes nothing.
        if (isNull() || cls.isEmpty()) return
        cls.toList().run {
            activityStack.iterator().apply {
                while (hasNext()) {
                    val activity = next()
                    if (!contains(activity.javaClass)) {
                        remove()
                        activity.finish()
                    }
                }
            }
        }
    }

    /**
     * 从栈底开始干掉cls之前入栈的页面
     */
    @JvmStatic
    fun finishTop(cls: Class<*>?) {
        if (isNull() || cls == null) return
        activityStack.iterator().apply {
            while (hasNext()) {
                val activity = next()
                // Finishes activities from the bottom up to the first instance of cls, which is
                // kept along with everything above it. Example: for the stack [A, B, C, B] with
                // cls B, only A is finished. If no instance of cls is stacked, every activity is
                // finished.
                if (cls == activity.javaClass) break
                remove()
                activity.finish()
            }
        }
    }

    /**
     * 干掉所有Activity
     */
    @JvmStatic
    fun finishAllActivity() {
        if (isNull()) return
        activityStack.iterator().apply {
            while (hasNext()) {
                next().finish()
            }
        }
        // The stack is cleared only after every entry has been finished.
        activityStack.clear()
    }

    /**
     * 让app进程退出
     */
    @JvmStatic
    fun AppExit() {
        // If finishing throws, the runtime exits with status -1. Otherwise the process is killed
        // after the activities are finished.
        try {
            finishAllActivity()
        } catch (e: Exception) {
            Runtime.getRuntime().exit(-1)
        }
        android.os.Process.killProcess(android.os.Process.myPid())
        System.exit(0)
        throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
    }
}
