package com.base.util

import java.nio.charset.StandardCharsets
import java.security.MessageDigest

object MD5Util {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of the text.
     */
    @JvmStatic
    fun MD5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(StandardCharsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
