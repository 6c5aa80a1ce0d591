/*
 * Checks and requests runtime permissions for location, camera, storage and contacts, and shows
 * explanation or go-to-settings dialogs. Each req method first calls its matching is method and,
 * when access is already held, calls agree at once without asking. Otherwise it asks the
 * XXPermissions library and maps that library's callbacks onto the RequestPermissionCallBack pair,
 * where only a full grant counts as agree. Storage checks and requests switch on the SDK level and
 * use all-files access from Android 11. The dialog helpers build TipDialog1 instances and hand off
 * to IntentUtils.startSetting or to caller-supplied lambdas.
 */
package com.base.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import com.base.R
import com.base.dialog.TipDialog1
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

/**
 * 申请各种权限工具类
 */
object PermissionUtils {

    /**
     * Outcome listener for the req methods: agree follows a full or already existing grant, and
     * rejection follows a denial or a partial grant.
     */
    interface RequestPermissionCallBack {
        fun agree()
        fun rejection()
    }

    //==============================定位权限==================================
    /**
     * 是否有定位权限，我们永远只申请定位权限，不再详细区分粗略定位和精确定位
     * 所以：
     * 只申请了定位权限才为true
     *
     * @param context context
     * @return 是否有权限
     */
    @JvmStatic
    fun isLocationPermission(context: Activity): Boolean {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so this bitwise or is 0 only when
        // both are granted, as the request below requires.
        val locationPermission =
            (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) or
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ))

        return locationPermission == PERMISSION_GRANTED
    }

    /**
     * 申请定位权限
     *
     * @param context  context
     * @param callBack RequestPermissionCallBack
     */
    @JvmStatic
    fun reqLocationPermission(context: Activity, callBack: RequestPermissionCallBack) {
        // With both location permissions already held, agree runs synchronously before
        // reqLocationPermission returns, and no system prompt appears.
        if (isLocationPermission(context)) {
            callBack.agree()
            return
        }
        //同时申请多条权限
        XXPermissions.with(context)
            .permission(Permission.ACCESS_FINE_LOCATION)
            .permission(Permission.ACCESS_COARSE_LOCATION)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // all is false when only one of the two is granted, for example approximate
                    // location without precise. That case is reported as rejection to match
                    // isLocationPermission, which needs both.
                    if (all) {
                        callBack.agree()
                    } else {
                        callBack.rejection()
                    }
                }

                // The never flag is not read, so callers cannot tell kinds of denial apart through
                // this callback.
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    callBack.rejection()
                }
            })

    }

    //===================================相机权限==================================

    /**
     * 用来判断是否有相机权限
     *
     * @param context context
     * @return true if has
     */
    @JvmStatic
    fun isCameraPermission(context: Activity): Boolean {
        val cameraPermission =
            (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA))
        return cameraPermission == PERMISSION_GRANTED
    }

    /**
     * 申请相机权限
     *
     * @param context  context
     * @param callBack RequestPermissionCallBack
     */
    @JvmStatic
    fun reqCameraPermission(
        context: Activity,
        callBack: RequestPermissionCallBack
    ) {
        if (isCameraPermission(context)) {
            callBack.agree()
            return
        }
        XXPermissions.with(context)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        callBack.agree()
                    } else {
                        callBack.rejection()
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    callBack.rejection()
                }

            })
    }


    //===================================读写权限==================================
    /**
     * 读写权限
     * @param context context
     * @return true if has
     */
    @JvmStatic
    fun isStoragePermission(context: Activity): Boolean {
        //Android 11兼容
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From Android 11 on, only all-files access (MANAGE_EXTERNAL_STORAGE) is checked. It is
            // a special permission that checkSelfPermission never reports, so Environment is asked.
            // READ and WRITE_EXTERNAL_STORAGE are not consulted.
            return Environment.isExternalStorageManager()
        } else {
            // Same arithmetic as isLocationPermission: both permissions must be held.
            val writeExternalPermission =
                (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) or
                        ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ))

            return writeExternalPermission == PERMISSION_GRANTED
        }
    }

    /**
     * 申请读写权限
     * @param context context
     */
    @JvmStatic
    fun reqStoragePermission(
        context: Activity,
        callBack: RequestPermissionCallBack
    ) {
        if (isStoragePermission(context)) {
            callBack.agree()
            return
        }
        // The request follows the same SDK split as isStoragePermission: all-files access from
        // Android 11, and the read and write pair below that level. A grant here is therefore what
        // that check later reads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            XXPermissions.with(context)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {

                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        if (all) {
                            callBack.agree()
                        } else {
                            callBack.rejection()
                        }
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        callBack.rejection()
                    }
                })
        } else {
            XXPermissions.with(context)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    //部分授权时 all 为 false
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        if (all) {
                            callBack.agree()
                        } else {
                            callBack.rejection()
                        }
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        callBack.rejection()
                    }
                })
        }
    }



    //================ 其他权限 读取联系人 ============================

    @JvmStatic
    fun isReadContactsPermission(context: Activity): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_CONTACTS
        ) == PERMISSION_GRANTED
    }

    @JvmStatic
    fun reqReadContactsPermission(
        context: Activity,
        callBack: RequestPermissionCallBack
    ) {
        // Same check-then-request sequence as the other req methods, so agree may run before this
        // call returns.
        if (isReadContactsPermission(context)) {
            callBack.agree()
            return
        }
        XXPermissions.with(context)
            .permission(Permission.READ_CONTACTS)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        callBack.agree()
                    } else {
                        callBack.rejection()
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    callBack.rejection()
                }
            })
    }



    //========================= 打开设置对话框 ============================
    @JvmStatic
    fun openSetting(context: Activity, content: String) {
        // -1 is a negative request code, so the settings screen returns no result, and choosing
        // the other button runs nothing because cancel is null.
        openSetting(context, content, -1, null)
    }

    @JvmStatic
    fun openSetting(
        context: Activity,
        content: String, request_code: Int, cancel: Runnable?
    ) {
        // The dialog is dismissed before either action runs. Button index 1 opens this app's
        // details page with request_code, and any other index runs cancel when it is non-null.
        TipDialog1.Builder(context)
            .content(content)
            .buttonText(R.string.cancel, R.string.setting)
            .buttonClick { dial, which, _ ->
                dial.dismiss()
                if (which == 1) {
                    IntentUtils.startSetting(context, request_code)
                } else {
                    cancel?.run()
                }
            }
            .cancelable(false)
            .canceledOnTouchOutside(false).build().show()
    }

    /**
     * 拍照、视频库公用授权，虽然一般视频的话不常用
     *
     * @param context context
     * @param tipStr  提示文字
     */
    @JvmStatic
    fun showPermissionInstruction(
        context: Context, tipStr: String, type: PermissionType,
        cancelCallback: () -> Unit = {},
        confirmCallback: () -> Unit
    ) {
        // isNeedContinue is true when any permission this type needs is missing. PIC_SELECTOR
        // needs both camera and storage, so holding only one still shows the dialog. The casts
        // require context to be an Activity, and any other Context throws ClassCastException.
        val isNeedContinue = when (type) {
            //相册
            PermissionType.PIC_SELECTOR -> {
                !(isCameraPermission(context as Activity) &&
                        isStoragePermission(context))
            }
            PermissionType.LOCATION -> !isLocationPermission(context as Activity)
        }
        if (isNeedContinue) {
            TipDialog1.Builder(context).content(tipStr)
                .buttonText(R.string.cancel, R.string.agree)
                .buttonClick { dial, isCan, _ ->
                    if (isCan == 1) {
                        // This method never requests permissions itself; confirmCallback is where
                        // the caller must do so.
                        confirmCallback.invoke()
                    } else {
                        cancelCallback.invoke()
                    }
                    // Here the callback runs before dismiss, the reverse of the order in
                    // openSetting.
                    dial.dismiss()
                }.cancelable(false).canceledOnTouchOutside(false)
                .build()
                .show()
        } else {
            // Nothing is missing, so confirmCallback runs at once without a dialog, and
            // cancelCallback never runs on this path.
            confirmCallback.invoke()
        }
    }

    /**
     * Selects which permission set showPermissionInstruction checks. The when there is an
     * expression over this enum, so a new constant will not compile until it gets a branch.
     */
    enum class PermissionType {
        PIC_SELECTOR,
        LOCATION
    }

}
