/*
 * Builds Android intents from an optional action, data uri, flag value and extras bundle, then
 * starts them from a Context, Activity or Fragment and reports the outcome as a Boolean instead of
 * throwing. Every public starter goes through the private getIntent, which returns null when the
 * inputs cannot form an intent. The startIntent and startAction bodies then call startActivity or
 * startActivityForResult inside a catch that turns any Exception into false. The email, dialling,
 * location, Bluetooth and app-details helpers only choose the action, uri and request code. No
 * state is kept between calls.
 */
package com.base.util

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment

@Suppress("DEPRECATION")
object IntentUtils {

    /**
     * Sentinel for "no flags": getIntent assigns Intent.flags only when the value passed differs
     * from this one.
     */
    private const val INVALID_FLAG = -1111

    /**
     * start email
     *
     * @param context context
     * @param uri     uri
     * @return return false if this situation is not supported
     */
    @JvmStatic
    fun startEmail(context: Context, uri: Uri): Boolean =
        startIntent(context, action = Intent.ACTION_SENDTO, uri =  uri)

    /**
     * 启动定位界面
     * <p>
     * [Activity.onActivityResult] 参数requestCode == requestCode
     * [LocationManager.isProviderEnabled] 强制要求GPS已开启
     * [LocationManager.isLocationEnabled] 当OS版本大于Android P时，GPS是否开启
     * 根据两个参数判断用户是否同意开启了定位功能
     * 调用：
     * [PermissionUtils.reqLocationPermission] 或
     * [PermissionUtils.isLocationPermission] （已开启授权）
     *
     * @param context context
     * @return return false if this situation is not supported
     */
    @JvmStatic
    fun startLocation(context: Activity, requestCode: Int): Boolean =
        startIntent(
            context,
            Settings.ACTION_LOCATION_SOURCE_SETTINGS,
            null,
            INVALID_FLAG,
            null,
            requestCode = requestCode
        )

    /**
     * Same request as the Activity overload, but the result goes to this fragment's
     * onActivityResult with the given requestCode.
     */
    @JvmStatic
    fun startLocation(fragment: Fragment, requestCode: Int): Boolean =
        startIntent(
            fragment,
            Settings.ACTION_LOCATION_SOURCE_SETTINGS,
            null,
            INVALID_FLAG,
            null,
            requestCode = requestCode
        )

    /**
     * 打开蓝牙界面
     * <p>
     * [Activity.onActivityResult] 参数requestCode == requestCode
     * resultCode == Activity.RESULT_OK
     * 则用户同意开启了蓝牙功能
     *
     * @param context context
     * @return return false if this situation is not supported
     */

    @JvmStatic
    fun startBlue(context: Activity, requestCode: Int): Boolean =
        startIntent(
            context,
            BluetoothAdapter.ACTION_REQUEST_ENABLE,
            null,
            INVALID_FLAG,
            null,
            requestCode = requestCode
        )

    @JvmStatic
    fun startBlue(fragment: Fragment, requestCode: Int): Boolean =
        startIntent(
            fragment,
            BluetoothAdapter.ACTION_REQUEST_ENABLE,
            null,
            INVALID_FLAG,
            null,
            requestCode = requestCode
        )

    /**
     * 推送通知
     *
     * @param context  context
     * @return Boolean
     */
    @JvmStatic
    fun notifyIsOpen(context: Context): Boolean {
        // Only reads the app-level notification switch; it neither asks for permission nor opens
        // any screen.
        val manager = NotificationManagerCompat.from(context)
        return manager.areNotificationsEnabled()
    }

    /**
     * 跳到应用详情
     *
     * @param context context
     */
    @JvmStatic
    fun startSetting(context: Activity, requestCode: Int): Boolean =
        startIntent(
            context, Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            uri = Uri.fromParts("package", context.packageName, null),
            flag = INVALID_FLAG,
            bundle = null,
            requestCode = requestCode
        )

    /**
     * The package uri, such as package:com.example.app, selects this app's details page.
     * requireContext throws if the fragment is not attached, and it runs before startIntent's try,
     * so that exception reaches the caller instead of becoming false.
     */
    @JvmStatic
    fun startSetting(fragment: Fragment, requestCode: Int): Boolean =
        startIntent(
            fragment,
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            uri = Uri.fromParts("package", fragment.requireContext().packageName, null),
            flag = INVALID_FLAG,
            bundle = null,
            requestCode = requestCode
        )

    /**
     * 跳到拨号
     * <p>
     * 注意：无授权时可开启拨号界面
     */
    @JvmStatic
    fun startPhone(context: Context, phone: String): Boolean {
        // The fixed tel: prefix always gives the uri a scheme, so getIntent never rejects it for
        // an empty scheme, whatever phone holds.
        val uri: Uri = Uri.parse("tel:$phone")
        return startUri(context, uri)
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context, such as an Application, start the
     * screen. getIntent assigns this value as the intent's whole flag set.
     */
    @JvmStatic
    fun startUri(context: Context, uri: Uri): Boolean =
        startIntent(context, Intent.ACTION_VIEW, uri, Intent.FLAG_ACTIVITY_NEW_TASK)

    /**
     * This call resolves to the action/uri overload with a null action, so the intent carries only
     * the uri as data, with no action and no flags.
     */
    @JvmStatic
    fun startIntent(context: Context, uri: Uri): Boolean =
        startIntent(context, null, uri)

    // bundle is nullable
    @JvmStatic
    fun startIntent(context: Context, uri: Uri?, bundle: Bundle?): Boolean {
        val intent: Intent? =
            getIntent(null, uri, INVALID_FLAG, bundle) ?: return false
        try {
            // startActivity throws ActivityNotFoundException when nothing handles the intent; the
            // catch turns that and any other Exception into false.
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    @JvmStatic
    fun startAction(context: Context, action: String): Boolean =
        startIntent(context, action, null)

    /**
     * A null or empty action makes getIntent return null here, because no uri is given, so the
     * method returns false without starting anything.
     */
    @JvmStatic
    fun startAction(context: Context, action: String?, bundle: Bundle?): Boolean {
        val intent: Intent? =
            getIntent(action, null, INVALID_FLAG, bundle)
        if (intent == null) {
            return false
        } else {
            try{
                context.startActivity(intent)
            }catch (e:Exception){
                e.printStackTrace()
                return false
            }
        }
        return true
    }

    /**
     * 获得二选一或都没有
     * @param action String?
     * @param uri Uri?
     * @return Intent?
     */
    @JvmStatic
    private fun getIntent(
        action: String?,
        uri: Uri?,
        flag: Int,
        bundle: Bundle?
    ): Intent? {
        // An intent needs at least one of action or uri. With both absent the result is null, and
        // every starter then returns false.
        if (Utils.isEmpty(action) && uri == null) {
            return null
        }
        // valid uri must have a not empty scheme
        if (uri != null && Utils.isEmpty(uri.scheme)) {
            // Example: Uri.parse("tel:123") has the scheme tel and passes, while Uri.parse("123")
            // has no scheme and is rejected here.
            return null
        }
        val intent = Intent()
        if (!Utils.isEmpty(action)) {
            intent.action = action
        }
        if (uri != null) {
            intent.data = uri
        }
        if (flag != INVALID_FLAG) {
            // Assignment replaces the flags rather than OR-ing into them; a fresh Intent has none,
            // so the result is the same here.
            intent.flags = flag
        }
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        return intent
    }

    @JvmStatic
    @JvmOverloads
    fun startIntent(
        context: Context,
        action: String?,
        uri: Uri?,
        flag: Int = INVALID_FLAG,
        bundle: Bundle? = null
    ): Boolean {
        val intent: Intent? =
            getIntent(action, uri, flag, bundle)
        if (intent == null) {
            return false
        } else {
            try{
                context.startActivity(intent)
            }catch (e:Exception){
               e.printStackTrace()
                return false
            }

        }
        return true
    }

    @JvmStatic
    fun startIntent(
        activity: Activity,
        uri: Uri,
        requestCode: Int
    ): Boolean {
        val intent: Intent? =
            getIntent(null, uri, INVALID_FLAG, null)
        if (intent == null) {
            return false
        } else {
            try{
                activity.startActivityForResult(intent, requestCode)
            }catch (e:Exception){
                e.printStackTrace()
                return false
            }

        }
        return true
    }

    /**
     * Used by the Activity versions of startLocation, startBlue and startSetting. A negative
     * requestCode makes startActivityForResult deliver no result, as startActivity would.
     */
    @JvmStatic
    fun startIntent(
        activity: Activity,
        action: String?,
        uri: Uri?,
        flag: Int,
        bundle: Bundle?,
        requestCode: Int
    ): Boolean {
        val intent: Intent? =
            getIntent(action, uri, flag, bundle)
        if (intent == null) {
            return false
        } else {
            try{
                activity.startActivityForResult(intent, requestCode)
            }catch (e:Exception){
                e.printStackTrace()
                return false
            }

        }
        return true
    }

    /**
     * Fragment counterpart of the Activity overload above; if the fragment is not attached,
     * startActivityForResult throws and the catch returns false.
     */
    @JvmStatic
    fun startIntent(
        fragment: Fragment,
        action: String?,
        uri: Uri?,
        flag: Int,
        bundle: Bundle?,
        requestCode: Int
    ): Boolean {
        val intent: Intent? =
            getIntent(action, uri, flag, bundle)
        if (intent == null) {
            return false
        } else {
            try{
                fragment.startActivityForResult(intent, requestCode)
            }catch (e:Exception){
                e.printStackTrace()
                return false
            }

        }
        return true
    }

}
