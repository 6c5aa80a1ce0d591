/*
 * Keeps at most one shared LoadingDialog in a static field. Showing a new dialog dismisses any
 * that is visible, and dismissProgressDialog clears the field either way. When onBack is given,
 * the dialog becomes cancelable, and a cancel both dismisses it and runs onBack. The field holds
 * an Activity-bound dialog between calls, so each show is meant to be paired with a dismiss.
 */
package com.base.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface

/**
 * 功能描述：弹出框管理
 */
object MasterDialog {
    var dialog: LoadingDialog? = null

    fun dismissProgressDialog(): Boolean {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                try {
                    dialog!!.dismiss()
                    dialog = null
                    // Returns true only when a visible dialog was actually dismissed.
                    return true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Reached when no dialog exists, when it is hidden, or when dismiss threw; the field is
        // cleared in all three cases.
        dialog = null
        return false
    }

    fun showProgressDialog(context: Context, msgId: Int, onBack: Runnable?) {
        showProgressDialog(context, context.getString(msgId), onBack)
    }

    fun showProgressDialog(context: Context?, msg: String?, onBack: Runnable?) {
        // A non-null context must be an Activity, or the cast throws.
        if (context != null && !(context as Activity).isFinishing) {
            if (dialog != null) {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                    dialog = null
                }
            }
            dialog = LoadingDialog.Builder(context)
                .loadText(msg)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .build()
            dialog!!.show()
        }
        // Runs even when the block above skipped creating a dialog, so onBack can attach to a
        // dialog still held from an earlier call.
        if (onBack != null) {
            if (dialog != null) {
                dialog?.let {
                    it.setCancelable(true)
                    it.setCanceledOnTouchOutside(true)
                    it.setOnCancelListener(DialogInterface.OnCancelListener {
                        dismissProgressDialog()
                        onBack.run()
                    })
                }
            }
        }
    }
}
