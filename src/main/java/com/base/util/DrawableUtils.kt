/*
 * Builds GradientDrawable backgrounds (solid or gradient rectangles, ovals and lines) and assigns
 * them to views, partly as data-binding adapters. The view-setting overloads narrow down to two
 * setGradient methods. The private one takes ColorStateList fill and stroke colours, and the
 * public one takes a colour array with an orientation. Int colours become ColorStateLists through
 * createColorState, using the same value for the pressed and normal states, so the colour does not
 * change on press. The half-radius variants defer their work with view.post and derive the corner
 * radius from the view's height.
 */
package com.base.util

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.databinding.BindingAdapter

object DrawableUtils {

    /**
     * Measures the view with unspecified specs, that is at the size its content asks for, and
     * returns [width, height]. getHalfRadius uses it only when no height is otherwise known.
     */
    private fun getViewWH(view: View): IntArray {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return intArrayOf(view.measuredWidth, view.measuredHeight)
    }

    /**
     * 获取渐变矩形
     */
    @JvmStatic
    fun getRectangleGradient(color: Int, radius: Float): GradientDrawable{
        return getRectangleGradient(color, radius, null)
    }

    /**
     * 获取渐变矩形
     * size  IntArray = intArrayOf(width, height)
     */
    @JvmStatic
    fun getRectangleGradient(color: Int, radius: Float, size: IntArray?): GradientDrawable {
        // Despite the name, this sets a single solid colour; no gradient colours are set.
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(color)
        gradientDrawable.cornerRadius = radius
        // Only the first two entries are read, as width and height. A null or shorter array leaves
        // the size unset.
        if (size != null && size.size >= 2) {
            gradientDrawable.setSize(size[0], size[1])
        }
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        return gradientDrawable
    }

    /**
     * 获取渐变圆形
     */
    @JvmStatic
    fun getOvalDrawable(color: Int): GradientDrawable {
        return getOvalDrawable(color, null)
    }


    /**
     * 获取渐变圆形
     * wh  IntArray = intArrayOf(width, height)
     */
    @JvmStatic
    fun getOvalDrawable(color: Int, wh: IntArray?): GradientDrawable {
        val oval = GradientDrawable()
        oval.setColor(color)
        // Uses the same size rule as the rectangle variant: the first two entries give width and
        // height.
        if (wh != null && wh.size >= 2) {
            oval.setSize(wh[0], wh[1])
        }
        oval.shape = GradientDrawable.OVAL
        return oval
    }

    /**
     * 获取渐变线
     */
    @JvmStatic
    fun getLineGradient(
        color: Int,
        width: Int,
        dashWidth: Float?,
        dashGap: Float?
    ): GradientDrawable {
        val gradient = GradientDrawable()
        // The stroke is dashed only when both dashWidth and dashGap are given; otherwise it is
        // solid.
        if (dashWidth != null && dashGap != null) {
            gradient.setStroke(width, color, dashWidth, dashGap)
        } else {
            gradient.setStroke(width, color)
        }
        gradient.shape = GradientDrawable.LINE
        return gradient
    }

    @JvmStatic
    fun setLine(view: View, color: Int, width: Int, dashWidth: Float?, dashGap: Float?) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        view.background = getLineGradient(color, width, dashWidth, dashGap)
    }


    /**
     * 背景设置成圆形
     */
    @JvmStatic
    fun setOvalDrawable(view: View, @ColorInt bgColor: Int) {
        setGradient(
            view, null, createColorState(bgColor, bgColor), null, null, GradientDrawable.OVAL
        )
    }

    /**
     * 背景设置成矩形
     * 半圆角
     */
    @JvmStatic
    fun setRectangleGradient4HalfRadius(view: View, @ColorInt bgColor: Int) {
        // createColorState returns non-null whenever both arguments are non-null, so for an Int
        // colour this let block always runs.
        createColorState(bgColor, bgColor)?.let { setRectangleGradient4HalfRadius(view, it) }
    }


    @JvmStatic
    fun setRectangleGradient4HalfRadius(view: View, bgColor: ColorStateList) {
        setRectangleGradient4HalfRadius(view, bgColor, null, null)
    }


    /**
     * 背景设置成矩形
     * bgColor 背景色
     *
     * strokeColor 边线颜色
     *
     * strokeWidth 边线宽度
     */
    @BindingAdapter(
        value = ["halfbgColor", "strokeColor", "strokeWidth"], requireAll = false
    )
    /**
     * Because requireAll is false, a layout may set any subset of halfbgColor, strokeColor and
     * strokeWidth. Missing attributes arrive as null, and a null colour gives no fill or no
     * stroke.
     */
    @JvmStatic
    fun setRectangleGradient4HalfRadius(
        view: View,
        @ColorInt bgColor: Int?,
        @ColorInt strokeColor: Int?,
        strokeWidth: Int?
    ) {
        setRectangleGradient4HalfRadius(
            view,
            createColorState(bgColor, bgColor),
            createColorState(strokeColor, strokeColor),
            strokeWidth
        )
    }

    /**
     * 背景设置成矩形
     * bgColor 背景色
     *
     * strokeColor 边线颜色
     *
     * strokeWidth 边线宽度
     */
    @JvmStatic
    fun setRectangleGradient4HalfRadius(
        view: View,
        bgColor: ColorStateList?,
        strokeColor: ColorStateList?,
        strokeWidth: Int?
    ) {
        // Posted so the view has normally been laid out and has a height when getHalfRadius runs.
        // The background is therefore applied later on the UI thread, not during this call.
        view.post {
            setRectangleGradient(
                view,
                getHalfRadius(view),
                bgColor,
                strokeColor,
                strokeWidth
            )
        }
    }

    /**
     * 背景设置成矩形
     */
    @JvmStatic
    fun setRectangleGradient(view: View, radius: Float, @ColorInt bgColor: Int) {
        setRectangleGradient(view, floatArrayOf(radius), bgColor)
    }

    /**
     * 背景设置成矩形
     */
    @JvmStatic
    fun setRectangleGradient(view: View, radius: FloatArray?, @ColorInt bgColor: Int) {
        setRectangleGradient(view, radius, bgColor, null, null)
    }


    /**
     * 背景设置成矩形
     * bgColor 背景色
     *
     * strokeColor 边线颜色
     *
     * strokeWidth 边线宽度
     */
    @BindingAdapter(
        value = ["raidus", "bgColor", "strokeColor", "strokeWidth"], requireAll = false
    )
    /**
     * Attributes missing from the layout arrive as null, except raidus: as a primitive Float it
     * arrives as 0, which gives square corners.
     */
    @JvmStatic
    fun setRectangleGradient(
        view: View,
        radius: Float,
        @ColorInt bgColor: Int?,
        @ColorInt strokeColor: Int?,
        strokeWidth: Int?
    ) {
        setRectangleGradient(view, floatArrayOf(radius), bgColor, strokeColor, strokeWidth)
    }


    /**
     * 背景设置成矩形
     * bgColor 背景色
     *
     * strokeColor 边线颜色
     *
     * strokeWidth 边线宽度
     */
    @JvmStatic
    fun setRectangleGradient(
        view: View,
        radius: FloatArray?,
        @ColorInt bgColor: Int?,
        @ColorInt strokeColor: Int?,
        strokeWidth: Int?
    ) {
        setRectangleGradient(
            view,
            radius,
            createColorState(bgColor, bgColor),
            createColorState(strokeColor, strokeColor),
            strokeWidth
        )
    }

    /**
     * 背景设置成矩形
     * bgColor 背景色
     *
     * strokeColor 边线颜色
     *
     * strokeWidth 边线宽度
     */
    @JvmStatic
    fun setRectangleGradient(
        view: View,
        radius: FloatArray?,
        bgColor: ColorStateList?,
        strokeColor: ColorStateList?,
        strokeWidth: Int?
    ) {
        setGradient(view, radius, bgColor, strokeColor, strokeWidth, GradientDrawable.RECTANGLE)
    }


    private fun setGradient(
        view: View,
        radius: FloatArray?,
        bgColor: ColorStateList?,
        strokeColor: ColorStateList?,
        strokeWidth: Int?,
        shapeValue: Int
    ) {
        GradientDrawable().apply {
            // A single entry sets a uniform radius. More than four entries go to cornerRadii,
            // which GradientDrawable reads as x/y pairs for the corners, starting at top-left. Two
            // to four entries set no radius at all.
            radius?.let {
                if (it.size == 1) {
                    cornerRadius = it[0]
                } else if (it.size > 4) {
                    cornerRadii = it
                }
            }
            // A null bgColor leaves the drawable without a fill.
            bgColor?.let {
                color = it
            }
            // The stroke is set only when both the colour and the width are given.
            if (strokeColor != null && strokeWidth != null)
                setStroke(strokeWidth, strokeColor)
            shape = shapeValue
        }.also { view.background = it }
    }

    /**
     * 背景设置成渐变
     */
    @JvmStatic
    fun setRectangleGradient(
        view: View,
        colorArr: IntArray?,
        orientation: GradientDrawable.Orientation?
    ) {
        // The zero stroke colour and width mean no stroke.
        setGradient(
            view,
            null,
            colorArr,
            orientation,
            0,
            0,
            GradientDrawable.RECTANGLE
        )
    }

    /**
     * 背景设置成渐变
     */
    @JvmStatic
    fun setRectangleGradient(
        view: View,
        radius: Float,
        colorArr: IntArray?,
        orientation: GradientDrawable.Orientation?
    ) {
        setGradient(
            view,
            floatArrayOf(radius),
            colorArr,
            orientation,
            0,
            0,
            GradientDrawable.RECTANGLE
        )
    }


    /**
     * The gradient constructor is used only when both colorArr and orientation are non-null.
     * Otherwise the drawable gets no colours.
     */
    @JvmStatic
    fun setGradient(
        view: View,
        radius: FloatArray?,
        colorArr: IntArray?,
        orientation: GradientDrawable.Orientation?,
        @ColorInt strokeColor: Int,
        strokeWidth: Int,
        shapeValue: Int
    ) {
        (if (colorArr != null && orientation != null) GradientDrawable(orientation, colorArr) else GradientDrawable()).apply {
            // Uses the same radius rule as the private setGradient: one entry gives a uniform
            // radius, and more than four give per-corner radii.
            radius?.let {
                if (it.size == 1) {
                    cornerRadius = it[0]
                } else if (it.size > 4) {
                    cornerRadii = it
                }
            }
            // Zero for either the colour or the width skips the stroke, so colour value 0 can
            // never be used as a stroke.
            if (strokeColor != 0 && strokeWidth != 0)
                setStroke(strokeWidth, strokeColor)
            shape = shapeValue
        }.also { view.background = it }
    }

    @JvmStatic
    fun createColorState(selected: Int?, normal: Int?): ColorStateList? {
        // The pressed state set comes first because ColorStateList picks the first set that
        // matches. The empty set matches any state and supplies normal. Example:
        // createColorState(red, blue) gives red while pressed and blue otherwise. The result is
        // null if either colour is null.
        return if(selected != null && normal != null){
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf()
                ),
                intArrayOf(
                    selected,
                    normal
                )
            )
        }else null
    }

    /**
     * Takes the height from the laid-out view, then from layoutParams, then from a measurement. It
     * returns null if layoutParams is null or every source gives zero or less. MATCH_PARENT (-1)
     * and WRAP_CONTENT (-2) count as unknown and fall through to measuring.
     */
    private fun getHalfRadius(view: View): FloatArray? {
        var height = view.height
        if (height <= 0) {
            height = view.layoutParams?.height ?: return null
            if (height <= 0) {
                height = getViewWH(view)[1]
                if (height <= 0) return null
            }
        }
        // Integer division happens before the conversion, so a height of 81 gives 40f, the same as
        // a height of 80.
        val radius = (height / 2).toFloat()
        return floatArrayOf(radius)
    }
}
