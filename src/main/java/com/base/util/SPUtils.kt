/*
 * Stores any Serializable value in SharedPreferences by Java-serializing it and saving the bytes
 * as a URL-safe Base64 string, then reads it back the same way. One shared SPUtils object holds
 * the current preferences file. getInstance or instance chooses which file that is and caches each
 * opened file by name. save, get, remove and getKeyList then act on whichever file was chosen
 * last, so getInstance (or instance) must run before any of them.
 */
package com.base.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Base64
import com.base.BaseApplication
import com.blankj.utilcode.util.StringUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.nio.charset.StandardCharsets

/**
 * @description SharePreferences文件操作类
 *
 */
class SPUtils private constructor() {
    /**
     * The file chosen by the latest getInstance call, which every instance method reads; it stays
     * null until the first getInstance.
     */
    private var mSharedPreferences: SharedPreferences? = null
    /**
     * Cache of opened files keyed by file name, where the empty name stands for the default
     * preferences file.
     */
    private val sharedPreferencesMap: MutableMap<String, SharedPreferences> = LinkedHashMap()

    /**
     * Gives null instead of a Boolean while no file has been chosen.
     */
    private fun contains(key: String): Boolean? {
        return mSharedPreferences?.contains(key)
    }

    /**
     * @description key的集合
     */
    fun getKeyList(): Set<String>? {
        // Gives null before any file has been chosen.
        return mSharedPreferences?.all?.keys
    }

    /**
     * Holder of the single SPUtils object; every getInstance call returns this same object.
     */
    private object Instance {
        var instance = SPUtils()
    }

    /**
     * @description 移除sharedPreference中的相关key的value
     */
    fun remove(vararg keys: String) {
        // All keys go into one editor and are written together by a single asynchronous apply.
        val editor = mSharedPreferences?.edit()
        for (key in keys) {
            editor?.remove(key)
        }
        editor?.apply()
    }

    /**
     * @description 保存可序列化对象；null 或空字符串会移除该key
     */
    fun <T> save(key: String, t: T?) {
        if (t == null) {
            remove(key)
            return
        }
        // Only a String equal to "" takes this branch; a blank string such as " " is still stored.
        if (t.javaClass == String::class.java && t.toString() == "") {
            remove(key)
            return
        }
        // This check runs before the editor is opened, so a non-serializable value throws
        // ClassCastException and leaves the file unchanged.
        if (t !is Serializable) {
            throw ClassCastException("object must be serializable")
        }
        val editor = mSharedPreferences!!.edit()
        var baos: ByteArrayOutputStream? = null
        var oos: ObjectOutputStream? = null
        try {
            baos = ByteArrayOutputStream()
            oos = ObjectOutputStream(baos)
            oos.writeObject(t)
            // 将对象放到OutputStream中
            // 将对象转换成byte数组，并将其进行base64编码
            val objectVal = String(Base64.encode(baos.toByteArray(), Base64.URL_SAFE), StandardCharsets.UTF_8)
            // Every value is kept as a string, so get must decode it with the same Base64 flag.
            editor.putString(key, objectVal)
            editor.apply()
        } catch (e: IOException) {
            // If serialization fails, the error is only printed and nothing is written.
            e.printStackTrace()
        } finally {
            try {
                baos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                oos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * @description 获取指定key
     */
    operator fun <T> get(key: String, defaultValue: T): T {
        // A missing key returns defaultValue without decoding anything.
        if (!contains(key)!!) {
            return defaultValue
        }
        val objectVal = mSharedPreferences!!.getString(key, "")
        // A stored empty string also gives defaultValue.
        if (StringUtils.isEmpty(objectVal)) {
            return defaultValue
        }
        val buffer = objectVal?.toByteArray(StandardCharsets.UTF_8)
        // Decodes with the same URL_SAFE flag that save used to encode.
        val bais = ByteArrayInputStream(Base64.decode(buffer, Base64.URL_SAFE))
        var ois: ObjectInputStream? = null
        var obj: Any? = null
        try {
            ois = ObjectInputStream(bais)
            obj = ois.readObject()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } finally {
            try {
                ois?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                bais.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // A value that cannot be read back, such as corrupted data, gives defaultValue.
        return (obj ?: defaultValue) as T
    }

    /**
     * @description 清除缓存
     */
    fun clear() {
        // Only empties the file cache. Stored preferences and the currently chosen file stay as
        // they are, and the next getInstance for a name opens that file again.
        Instance.instance.sharedPreferencesMap.clear()
    }

    companion object {
        private const val TAG = "SPUtils"

        /**
         * @description 默认获取defaultSharedPreferences对象
         */
        @JvmStatic
        val instance: SPUtils
            get() = getInstance("")

        @JvmStatic
        fun getInstance(fileName: String): SPUtils {
            // Example: getInstance("user") opens and caches the "user" file and points the shared
            // object at it. A later instance call switches the same object back to the default
            // file, so a reference kept from the first call now reads the default file.
            if (!Instance.instance.sharedPreferencesMap.containsKey(fileName)) {
                if (fileName == "") {
                    Instance.instance.mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.application)
                } else {
                    Instance.instance.mSharedPreferences = BaseApplication.application!!.getSharedPreferences(fileName, Context.MODE_PRIVATE)
                }
                Instance.instance.sharedPreferencesMap[fileName] = Instance.instance.mSharedPreferences!!
            } else {
                Instance.instance.mSharedPreferences = Instance.instance.sharedPreferencesMap[fileName]
            }
            return Instance.instance
        }
    }
}
