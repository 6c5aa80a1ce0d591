package com.base.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * ClickableSpan that forwards clicks to an external listener
 */
open class ClickAble(
    private val mListener: View.OnClickListener,
    private val noUnderLine: Boolean
) : ClickableSpan(), View.OnClickListener {



    /**
     * This one override serves both ClickableSpan and View.OnClickListener, because they share the
     * signature.
     */
    override fun onClick(v: View) {
        mListener.onClick(v)
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the link colour and underline. The next line then drops the underline when
        // noUnderLine is set.
        super.updateDrawState(ds)
        //绘制文本下划线
        ds.isUnderlineText = !noUnderLine
    }
}
