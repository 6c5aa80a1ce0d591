/*
 * Shows MaterialDialog list pickers and reports the choice through SingleSelectCallBack. Each
 * entry point returns silently if Utils.isTooWorryClick reports a click too soon, or if the
 * context is a finishing Activity. The plain list passes back the item text. The two single-choice
 * variants pre-mark the current value and pass back the list element itself: one on tap, the other
 * only when OK is pressed.
 */
package com.base.dialog

import android.app.Activity
import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.base.R
import com.base.util.Utils

/**
 * 功能描述：弹出框
 */
object DiaglogUtil {

    /**
     * 普通弹出框
     */
    @JvmStatic
    fun showListDialog(
        context: Context?,
        list: List<String>?,
        callBack: SingleSelectCallBack<String>
    ) {
        if (Utils.isTooWorryClick()) return
        if (context is Activity && context.isFinishing) return
        // The !! throws on a null context or list; the finishing check above applies only when
        // context is an Activity.
        MaterialDialog.Builder(context!!)
            .items(list!!)
            .itemsCallback { dialog, view, which, text -> callBack.callBack(text.toString()) }
            .build().show()
    }

    /**
     * 单选 选择弹出框
     */
    @JvmStatic
    fun <T : Any> showListSelectDialog(
        context: Context?,
        list: List<T>?,
        selectT: T?,
        callBack: SingleSelectCallBack<T>
    ) {
        if (Utils.isTooWorryClick()) return
        if (context is Activity && context.isFinishing) return
        // A null or empty list shows nothing and never calls back.
        if (list != null && list.isNotEmpty()) {
            var selectIndex = -1
            if (selectT != null) {
                // Matching uses equals: a selectT equal to list[2] gives index 2, and one not in
                // the list leaves no item marked.
                selectIndex = if (list.contains(selectT)) list.indexOf(selectT) else -1
            }
            MaterialDialog.Builder(context!!).items(list)
                .itemsCallbackSingleChoice(selectIndex) { dialog, itemView, which, text ->
                    callBack.callBack(list[which])
                    // The callback has already fired on the tap itself, before any confirmation.
                    false
                }
                .build().show()
        }
    }

    /**
     * 单选 选择弹出框,增加确定按钮
     */
    @JvmStatic
    fun <T : Any> showListSelectDialog1(
        context: Context?,
        list: List<T>?,
        selectT: T?,
        callBack: SingleSelectCallBack<T>
    ) {
        if (Utils.isTooWorryClick()) return
        if (context is Activity && context.isFinishing) return
        if (list != null && list.isNotEmpty()) {
            var selectIndex = -1
            if (selectT != null) {
                selectIndex = if (list.contains(selectT)) list.indexOf(selectT) else -1
            }
            MaterialDialog.Builder(context!!).items(list)
                .itemsCallbackSingleChoice(selectIndex) { dialog, itemView, which, text -> false }
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .positiveText(R.string.str_ok)
                .onPositive { dialog, which ->
                    if (dialog!!.selectedIndex >= 0 && dialog.selectedIndex < list.size) {
                        callBack.callBack(list[dialog.selectedIndex])
                    }
                    // Dismissed here whether or not an item was chosen; outside taps and back
                    // cannot close it.
                    dialog.dismiss()
                }
                .build().show()
        }
    }

    /**
     * 单选 结果
     */
    interface SingleSelectCallBack<T> {
        fun callBack(t: T)
    }
}
