/*
 * Resource lookups, screen and view measurement, unit conversion, color formatting and clipboard
 * copy, all tied to the application instance from BaseApplication. When the object is first used,
 * it takes the WindowManager and the density values from that application, and init fills dm once.
 * The screen-size methods read that snapshot. The activity-based methods combine it with the top
 * of the window's visible frame, which they treat as the status bar height. The dp/px/sp
 * conversions use the captured density values and round by adding 0.5 before truncating.
 */
package com.base.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.base.BaseApplication

object WindowUtils {
    private const val ID = "id"

    /**
     * Filled once in init. Because it is a public var, replacing it changes what
     * getScreenWidthAndHeight and the activity-based size methods report.
     */
    var dm: DisplayMetrics = DisplayMetrics()

    /**
     * Evaluated when the object initializes, so the application must already exist before
     * WindowUtils is first touched.
     */
    private val wm: WindowManager =
        BaseApplication.getApplication()?.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * Captured once. If the application is unavailable this is null, and the conversion methods
     * then throw through !!.
     */
    private val scale: Float? = BaseApplication.getApplication()?.resources?.displayMetrics?.density
    private val fontScale: Float? = BaseApplication.getApplication()?.resources?.displayMetrics?.scaledDensity
    init {
        // Init blocks run after the property initializers above, so wm is already set here.
        wm.defaultDisplay.getMetrics(dm)
    }

    /**
     * 得到屏幕宽高
     *
     * @return [屏幕宽, 屏幕高]
     */
    @JvmStatic
    fun getScreenWidthAndHeight(): IntArray {
        return intArrayOf(dm.widthPixels, dm.heightPixels)
    }


    /**
     * 得到View的位置(前提：view已渲染过)
     */
    fun getLocationOnScreen(view: View): IntArray {
        val location = intArrayOf(0, 0)
        // Fills [x, y] relative to the whole screen; getLocationOnWindow below measures relative
        // to the view's window.
        view.getLocationOnScreen(location)
        return location
    }

    /**
     * 得到View的位置(前提：view已渲染过)
     */
    fun getLocationOnWindow(view: View): IntArray {
        val location = intArrayOf(0, 0)
        view.getLocationInWindow(location)
        return location
    }

    /**
     * 得到屏幕的内容区宽高,会减去状态栏高度
     *
     * @return [实际宽, 实际高]
     *
     */
    @JvmStatic
    fun getDisplayWidthAndHeight(activity: Activity): IntArray {
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        // The top of the visible frame is taken as the status bar height. For example, a 1080x2340
        // screen with top 80 returns [1080, 2260].
        val statusHeight = rect.top
        val screenWidthAndHeight = getScreenWidthAndHeight()
        return intArrayOf(
            screenWidthAndHeight[0],
            screenWidthAndHeight[1] - statusHeight
        )
    }

    fun getTitleWidthAndHeight(activity: Activity): IntArray {
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        val statusHeight = rect.top
        val screenWidthAndHeight = getScreenWidthAndHeight()
        // Returns [screen width, status bar height] from the same visible-frame top.
        return intArrayOf(screenWidthAndHeight[0], statusHeight)
    }

    /**
     * 由于getWidth() 获取的是已经渲染后的宽高，然而这个时候返回值是0，这个方法是获取一个未渲染的Controll的宽度的方法
     * 得到View的宽高
     *
     */
    @JvmStatic
    fun getViewWidhAndHeight(view: View): IntArray {
        // UNSPECIFIED with size 0 lets the view report its own desired size without parent limits.
        // The view's measured dimensions are overwritten by this call.
        val w: Int = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )
        val h: Int = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )
        view.measure(w, h)
        return intArrayOf(view.measuredWidth, view.measuredHeight)
    }

    @JvmStatic
    fun getDip(@DimenRes dpResId: Int): Float {
        // getDimension converts the dimension to pixels as a float, so the result is in px, not
        // dp.
        return BaseApplication.getApplication()?.resources?.getDimension(dpResId)!!
    }

    @JvmStatic
    fun getSp(@DimenRes spResId: Int): Float {
        // getDimensionPixelSize rounds to whole pixels, so any fraction is lost.
        return BaseApplication.getApplication()?.resources?.getDimensionPixelSize(spResId)!!.toFloat()
    }
    @JvmStatic
    fun getStr(@StringRes strResId: Int): String {
        return BaseApplication.getApplication()?.getString(strResId)!!
    }
    @JvmStatic
    fun getStr(@StringRes strResId: Int, vararg formats: Any): String {
        // Formats the resource string using the default locale's String.format.
        return String.format(getStr(strResId), *formats)
    }
    @JvmStatic
    fun getColor(@ColorRes colorResId: Int): Int {
        return BaseApplication.getApplication()?.let { ContextCompat.getColor(it, colorResId) }!!
    }
    @JvmStatic
    fun dip2px(dpValue: Float): Int {
        // Example: density 2.75 and 10dp gives 27.5 + 0.5 = 28.0, which truncates to 28.
        return (dpValue * scale!! + 0.5f).toInt()
    }

    fun px2dip(pxValue: Float): Int {
        // Example: density 2.75 and 100px gives 36.36 + 0.5, which truncates to 36.
        return (pxValue / scale!! + 0.5f).toInt()
    }
    @JvmStatic
    fun px2sp( pxValue: Float): Int {
        // Uses scaledDensity, which includes the user's font size setting, unlike the dp
        // conversions.
        return (pxValue/ fontScale!! + 0.5f).toInt()
    }

    @JvmStatic
    fun sp2px( spValue: Float): Int {
        return (spValue* fontScale!! + 0.5f).toInt()
    }


    @JvmStatic
    fun getDra(@DrawableRes draResId: Int): Drawable? {
        return ContextCompat.getDrawable(BaseApplication.getApplication()!!, draResId)
    }
    @Deprecated("")
    private fun getResId(type: String, name: String): Int {
        // Returns -1 when type or name is empty. getIdentifier itself returns 0 when no resource
        // matches.
        var i = -1
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(name)) {
            i = BaseApplication.getApplication()?.resources!!.getIdentifier(name, type, BaseApplication.getApplication()!!.packageName)
        }
        return i
    }

    @JvmStatic
    fun color2Str(color: Int): String {
        val colorStr = StringBuffer("#")
        // Each channel is padded to two lowercase hex digits in ARGB order, so 0xFF0A0B0C becomes
        // "#ff0a0b0c".
        var colorHex: String = Integer.toString(Color.alpha(color), 16)
        colorHex = if (colorHex.length < 2) {
            "0$colorHex"
        } else {
            colorHex
        }
        colorStr.append(colorHex)
        colorHex = Integer.toHexString(Color.red(color))
        colorStr.append(if (colorHex.length < 2) "0" + colorHex else colorHex)
        colorHex = Integer.toHexString(Color.green(color))
        colorStr.append(if (colorHex.length < 2) "0" + colorHex else colorHex)
        colorHex = Integer.toHexString(Color.blue(color))
        colorStr.append(if (colorHex.length < 2) "0" + colorHex else colorHex)
        return colorStr.toString()
    }

    @Deprecated("")
    @JvmStatic
    fun getIDResId(name: String): Int {
        // Looks up an id-type resource by name in the application's own package.
        return getResId(ID, name)
    }

    @JvmStatic
    fun copy2PrimaryClip(context: Context, label: String?, text: String?) {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces the current primary clip with a plain-text clip carrying this label.
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
    }

}
