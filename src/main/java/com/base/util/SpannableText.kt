/*
 * Wraps text in a SpannableStringBuilder and lets callers mark chosen substrings with size, color,
 * background, typeface, style or click spans. Each method returns this, so calls can be chained.
 * Every method searches a plain copy of the text for its substrings and attaches spans to one
 * shared builder, so spans from several calls pile up on the same text. builder() hands out that
 * builder once styling is done.
 */
package com.base.util

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan

/**
 * The text is set once in the constructor, and no method changes its characters, so indexes found
 * in builder stay valid for spannableStringBuilder.
 */
class SpannableText {
    /**
     * Plain copy of the text, used only for indexOf searches.
     */
    private val builder: StringBuilder
    /**
     * Receives every span; it is the object builder() returns.
     */
    private val spannableStringBuilder: SpannableStringBuilder

    /**
     * A null text throws NullPointerException at the !! check.
     */
    constructor(allText: String?) {
        builder = StringBuilder(allText!!)
        spannableStringBuilder = SpannableStringBuilder(builder)
    }

    /**
     * 改变所有文字中的特定字体的大小
     *
     * @param size
     * @param changeStrs 需要改变的字符串数组   可变参数
     */
    fun getSizeSpannable(size: Float, vararg changeStrs: String): SpannableText {
        if (changeStrs.size > 0) {
            // The search walks the text from left to right. Each string is looked for from where
            // the previous match ended, so the order of changeStrs matters, and each argument
            // marks at most one occurrence.
            var startIndex = -changeStrs[0].length
            var end = 0
            for (i in changeStrs.indices) {
                if (i == 0) {
                    startIndex = builder.indexOf(changeStrs[i], 0)
                } else {
                    // Example: in "a-b-a" with changeStrs ("a", "a"), the first search hits index
                    // 0 and sets end to 1, so the second search starts at 1 and marks index 4.
                    startIndex = builder.indexOf(changeStrs[i], end)
                }
                // A string that is not found is skipped and end stays where it was. Example: ("x",
                // "b") in "a-b-a" skips "x", then finds "b" at 2 searching from 0.
                if (startIndex == -1) {
                    continue
                }
                end = startIndex + changeStrs[i].length
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text later inserted at
                // either of its edges. AbsoluteSizeSpan takes pixels, and toInt drops the
                // fraction, so 14.9f becomes 14 px.
                spannableStringBuilder.setSpan(
                    AbsoluteSizeSpan(size.toInt()),
                    startIndex,
                    startIndex + changeStrs[i].length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return this
    }

    /**
     * 改变所有文字中的特定字体的颜色
     *
     * @param color
     * @param changeStrs 需要改变的字符串数组   可变参数
     */
    fun getColorSpannable(color: Int, vararg changeStrs: String): SpannableText {
        // Uses the same ordered search as getSizeSpannable. color must be an ARGB color int, not a
        // resource id.
        if (changeStrs.size > 0) {
            var startIndex = -changeStrs[0].length
            var end = 0
            for (i in changeStrs.indices) {
                if (i == 0) {
                    startIndex = builder.indexOf(changeStrs[i], 0)
                } else {
                    startIndex = builder.indexOf(changeStrs[i], end)
                }
                if (startIndex == -1) {
                    continue
                }
                end = startIndex + changeStrs[i].length
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(color),
                    startIndex,
                    startIndex + changeStrs[i].length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return this
    }

    /**
     * 改变所有文字中的特定字体的背景颜色
     *
     * @param background
     * @param changeStrs 需要改变的字符串数组   可变参数
     */
    fun getBackgroundSpannable(
        background: Int,
        vararg changeStrs: String
    ): SpannableText {
        // Uses the same ordered search. background is an ARGB color int that is painted behind
        // each matched range.
        if (changeStrs.size > 0) {
            var startIndex = -changeStrs[0].length
            var end = 0
            for (i in changeStrs.indices) {
                if (i == 0) {
                    startIndex = builder.indexOf(changeStrs[i], 0)
                } else {
                    startIndex = builder.indexOf(changeStrs[i], end)
                }
                if (startIndex == -1) {
                    continue
                }
                end = startIndex + changeStrs[i].length
                spannableStringBuilder.setSpan(
                    BackgroundColorSpan(background),
                    startIndex,
                    startIndex + changeStrs[i].length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return this
    }

    /**
     * 改变所有文字中的特定字体样式
     *
     * @param typeFace   serif、sans-serif、monospace
     * @param changeStrs 需要改变的字符串数组   可变参数
     */
    fun getTypefaceSpannable(
        typeFace: String?,
        vararg changeStrs: String
    ): SpannableText {
        if (changeStrs.size > 0) {
            var startIndex = -changeStrs[0].length
            var end = 0
            for (i in changeStrs.indices) {
                if (i == 0) {
                    startIndex = builder.indexOf(changeStrs[i], 0)
                } else {
                    startIndex = builder.indexOf(changeStrs[i], end)
                }
                if (startIndex == -1) {
                    continue
                }
                end = startIndex + changeStrs[i].length
                // TypefaceSpan(String) takes a font family name such as "monospace".
                spannableStringBuilder.setSpan(
                    TypefaceSpan(typeFace),
                    startIndex,
                    startIndex + changeStrs[i].length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return this
    }

    /**
     * 改变所有文字中的特定字体样式
     *
     * @param typeface   Typeface.DEFAULT
     * @param changeStrs 需要改变的字符串数组   可变参数
     */
    fun getTypefaceSpannable(
        typeface: Typeface,
        vararg changeStrs: String
    ): SpannableText {
        if (changeStrs.size > 0) {
            var startIndex = -changeStrs[0].length
            var end = 0
            for (i in changeStrs.indices) {
                if (i == 0) {
                    startIndex = builder.indexOf(changeStrs[i], 0)
                } else {
                    startIndex = builder.indexOf(changeStrs[i], end)
                }
                if (startIndex == -1) {
                    continue
                }
                end = startIndex + changeStrs[i].length
                // The TypefaceSpan(Typeface) constructor exists only from API level 28.
                spannableStringBuilder.setSpan(
                    TypefaceSpan(typeface),
                    startIndex,
                    startIndex + changeStrs[i].length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return this
    }

    /**
     * 改变所有文字中的特定字体样式
     *
     * @param style      Typeface.NORMAL、Typeface.BOLD、Typeface.ITALIC、Typeface.BOLD_ITALIC
     * @param changeStrs 需要改变的字符串数组   可变参数
     */
    fun getStyleSpannable(style: Int, vararg changeStrs: String): SpannableText {
        if (changeStrs.size > 0) {
            var startIndex = -changeStrs[0].length
            var end = 0
            for (i in changeStrs.indices) {
                if (i == 0) {
                    startIndex = builder.indexOf(changeStrs[i], 0)
                } else {
                    startIndex = builder.indexOf(changeStrs[i], end)
                }
                if (startIndex == -1) {
                    continue
                }
                end = startIndex + changeStrs[i].length
                // style should be one of the Typeface style constants listed above.
                spannableStringBuilder.setSpan(
                    StyleSpan(style),
                    startIndex,
                    startIndex + changeStrs[i].length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return this
    }

    /**
     * 点击事件
     *
     * @param clickAble
     * @param changeStrs
     */
    fun getClickSpannable(
        clickAble: ClickAble?,
        vararg changeStrs: String
    ): SpannableText {
        if (changeStrs.size > 0) {
            var startIndex = -changeStrs[0].length
            var end = 0
            for (i in changeStrs.indices) {
                if (i == 0) {
                    startIndex = builder.indexOf(changeStrs[i], 0)
                } else {
                    startIndex = builder.indexOf(changeStrs[i], end)
                }
                if (startIndex == -1) {
                    continue
                }
                end = startIndex + changeStrs[i].length
                // The clickAble object itself is attached as the span, so every matched range
                // shares that one object.
                spannableStringBuilder.setSpan(
                    clickAble,
                    startIndex,
                    startIndex + changeStrs[i].length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return this
    }

    /**
     * Returns the live builder, not a copy, so later calls on this SpannableText still change text
     * that was already handed out.
     */
    fun builder(): SpannableStringBuilder {
        return spannableStringBuilder
    }
}
