/*
 * Holds fixed Uris on the master scheme, parsed once when the object is first used.
 */
package com.base

import android.net.Uri

object UriConstants {
    val mainUri: Uri = Uri.parse("master://main")
    val loginUri: Uri = Uri.parse("master://login")
    val pswLoginUri: Uri = Uri.parse("master://psw_login")

    // 二维码扫描地址
    val qrcodeScanUri: Uri = Uri.parse("master://qrcode_scan")
}
