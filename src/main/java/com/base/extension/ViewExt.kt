/*
 * Sets a click listener that drops any click Utils.isTooWorryClick rejects for intervalTime
 * milliseconds (default 500), then runs block.
 */
package com.base.extension

import android.view.View
import com.base.util.Utils

@JvmOverloads
inline fun View.onSingleClick(
    intervalTime: Long = 500,
    crossinline block: (View) -> Unit
) {
    setOnClickListener {
        if (Utils.isTooWorryClick(intervalTime)) return@setOnClickListener
        block(this)
    }
}
