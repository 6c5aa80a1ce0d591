/*
 * Hidden host switcher: after a quick run of taps it lists the request paths by their text.
 * Picking a different one replaces ApiHost.BASE_HOST, saves it under "root_path" and sets
 * ApiHost.isSwitch. The tap state is shared by all callers.
 */
package com.quavovel.activity.login

import android.content.Context
import com.base.api.ApiHost
import com.base.dialog.DiaglogUtil
import com.base.util.SPUtils

object SwitchPath {
    private var clickCount = 0;
    private var clickTime = 0L;

    @JvmStatic
    fun switch_(context: Context) {
        // The count reaches 5 after five taps, each within 500 ms of the previous one, so the
        // sixth tap opens the dialog.
        if (clickCount == 5) {
            val requestPaths = ApiHost.requestPaths;
            val list = ArrayList<String>()
            var pos = 0;
            for (i in requestPaths.indices) {
                val url = requestPaths[i].url;
                // Preselects the entry whose url matches the current host. If several match, the
                // last one wins; with no match, the first entry is preselected.
                if (url == ApiHost.BASE_HOST) {
                    pos = i;
                }
                list.add(requestPaths[i].text);
            }
            DiaglogUtil.showListSelectDialog1(context, list, list[pos],
                object : DiaglogUtil.SingleSelectCallBack<String> {
                    override fun callBack(t: String) {
                        val indexOf = list.indexOf(t);
                        if (ApiHost.BASE_HOST != requestPaths[indexOf].url) {

                            ApiHost.BASE_HOST = requestPaths[indexOf].url;
                            SPUtils.instance.save("root_path", ApiHost.BASE_HOST);
                            ApiHost.isSwitch = true
                        }
                    }

                });
            clickCount = 0;
            return;
        }
        clickCount++;
        if (clickTime == 0L) {
            clickTime = System.currentTimeMillis();
            return;
        }
        val now = System.currentTimeMillis();
        // A gap of over 500 ms clears both counters, so that tap does not count and the next tap
        // starts a new run.
        if (now - clickTime > 500) {
            clickTime = 0L;
            clickCount = 0;
            return;
        }
        clickTime = now;
    }
}
