/*
 * Keeps the API base host: init reads it from SPUtils under root_path and falls back to the
 * production address. BASE_HOST stays empty until init runs. requestPaths lists the selectable
 * environments, and barUri parses whichever host is current.
 */
package com.base.api

import android.net.Uri
import com.base.util.SPUtils

/**
 * 功能描述：接口Host
 */
object ApiHost {

    /**
     * 正式环境
     */
    private const val official_path = "https://www.app-host.example"

    /**
     * 测试环境
     */
    private const val test_path = "https://test.app-host.example"

    /**
     * 当前使用的IP地址 默认正式环境
     */
    @JvmField
    var BASE_HOST = ""

    /**
     * 是否切换
     */
    @JvmField
    var isSwitch = false

    data class RequestUrl(val text: String, val url: String)

    val requestPaths: List<RequestUrl>
        get() = listOf(
            RequestUrl("生产环境", official_path),
            RequestUrl("测试环境", test_path)
        )

    /**
     * Parsed again on each access, so it follows later changes to BASE_HOST.
     */
    val barUri: Uri
        get() = Uri.parse(BASE_HOST)

    const val WX_APP_ID: String = "YOUR_WX_APP_ID"

    /**
     * 微信小程序原始id, shared by WxShareUtil.shareMiniProgram.
     */
    const val WX_MINI_PROGRAM_ID: String = "YOUR_WX_MINI_PROGRAM_ID"

    @JvmStatic
    fun init() {
        // The elvis covers a null from SPUtils, so BASE_HOST always ends non-null.
        BASE_HOST = SPUtils.instance.get("root_path", official_path) ?: official_path
    }
}
