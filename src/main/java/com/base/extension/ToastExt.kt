/*
 * Shows a custom toast whose view is inflated from R.layout.toast, holding a message and an
 * optional icon. The first toast overload does all the work. Every other function here only
 * resolves a string resource, fixes the duration or gravity, or uses a Context argument in place
 * of the receiver, then delegates to it.
 */
package com.base.extension

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.base.R
import com.base.databinding.ToastBinding
import com.base.util.WindowUtils

/**
 * An icon of -1 means no icon. Any other value is treated as a drawable resource id and shown in
 * iconImg.
 */
fun Context.toast(content: String, @DrawableRes icon: Int = -1, durationTime: Int = Toast.LENGTH_SHORT, gravity: Int = Gravity.CENTER) {
    val binding = DataBindingUtil.inflate<ToastBinding>(LayoutInflater.from(this), R.layout.toast, null, false)
    binding.msgText.text = content
    if (icon != -1) {
        binding.iconImg.setImageResource(icon)
    } else {
        // With the icon hidden, the message's top margin is set to
        // WindowUtils.getDip(R.dimen.dp_24) truncated to Int. The params object is assigned back
        // so the view takes the changed margin.
        binding.iconImg.isVisible = false
        (binding.msgText.layoutParams as ViewGroup.MarginLayoutParams).run {
            topMargin = WindowUtils.getDip(R.dimen.dp_24).toInt()
            binding.msgText.layoutParams = this
        }
    }

    Toast(applicationContext).apply {
        view = binding.root
        // Both offsets are 0, so gravity alone places the toast. The default CENTER puts it in the
        // middle of the screen, and toastBottom passes BOTTOM.
        setGravity(gravity, 0, 0)
        duration = durationTime
    }.show()
}

fun Context.toast(@StringRes contentResId: Int, @DrawableRes icon: Int = -1, duration: Int = Toast.LENGTH_SHORT, gravity: Int = Gravity.CENTER) =
    toast(getString(contentResId), icon, duration, gravity)

fun Context.toastBottom(content: String, @DrawableRes icon: Int = -1, duration: Int = Toast.LENGTH_SHORT) =
    toast(content, icon, duration, Gravity.BOTTOM)

fun Context.toast(@StringRes id: Int, @DrawableRes icon: Int = -1, duration: Int = Toast.LENGTH_SHORT) =
    toast(getString(id), icon, duration)

fun Context.toast(@StringRes id: Int) = toast(getString(id))

fun Context.toast(@StringRes id: Int, @DrawableRes icon: Int) =
    toast(getString(id), icon)

fun Context.longToast(content: String, @DrawableRes icon: Int = -1) = toast(content, icon, Toast.LENGTH_LONG)

fun Context.longToast(@StringRes id: Int, @DrawableRes icon: Int = -1) =
    toast(id, icon, Toast.LENGTH_LONG)

fun Any.toast(context: Context, content: String, @DrawableRes icon: Int = -1, duration: Int = Toast.LENGTH_SHORT) =
    context.toast(content, icon, duration)

fun Any.toast(context: Context, @StringRes id: Int, @DrawableRes icon: Int = -1, duration: Int = Toast.LENGTH_SHORT) =
    context.toast(id, icon, duration)

fun Any.longToast(context: Context, content: String, @DrawableRes icon: Int = -1) = context.longToast(content, icon)

/**
 * Resolves the string here and calls the String overload of longToast, which shows the toast with
 * LENGTH_LONG.
 */
fun Any.longToast(context: Context, @StringRes id: Int, @DrawableRes icon: Int = -1) =
    context.longToast(context.getString(id), icon)
