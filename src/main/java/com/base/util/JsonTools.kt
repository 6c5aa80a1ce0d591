package com.base.util

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser

object JsonTools {

    private val gson = Gson()

    /**
     * The JSON object of the text, or null when the text is not a JSON object.
     */
    @JvmStatic
    fun parseObject(json: String?): JsonObject? {
        if (json == null) return null
        return try {
            val element = JsonParser.parseString(json)
            if (element.isJsonObject) element.asJsonObject else null
        } catch (e: JsonParseException) {
            null
        }
    }

    @JvmStatic
    fun <T> parseObject(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)
}
