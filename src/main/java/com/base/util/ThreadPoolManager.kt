/*
 * Hands out one cached pool per name, created on the first request and kept in a shared map for
 * later calls.
 */
package com.base.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * One thread pool per name; its threads carry that name.
 */
class ThreadPoolManager private constructor(name: String) {

    /**
     * A cached pool creates threads on demand and reuses idle ones.
     */
    private val executor: ExecutorService = Executors.newCachedThreadPool { Thread(it, name) }

    fun startTaskThread(task: Runnable) {
        executor.execute(task)
    }

    companion object {
        private val managers = HashMap<String, ThreadPoolManager>()

        /**
         * Synchronized so that two callers asking for the same name get one manager.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(name: String): ThreadPoolManager = managers.getOrPut(name) { ThreadPoolManager(name) }
    }
}
