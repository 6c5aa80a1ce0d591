/*
 * Shows and hides the soft keyboard for a given view through InputMethodManager; showing is
 * deferred by 200 ms after focus is requested.
 */
package com.base.dialog;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class DiagUtils {

    private DiagUtils() {
    }

    public static void showKeyboard(final View view, final Context context) {
        // The delay lets the view be attached before focus and the keyboard request; SHOW_IMPLICIT
        // asks for the keyboard without forcing it.
        view.postDelayed(() -> {
            view.requestFocus(); // 确保 View 获得焦点
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        },200);
    }

    public static void hideKeyboard(View view,Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // A view with no window token is not attached, so there is nothing to hide and the
            // call is skipped.
            IBinder token = view.getWindowToken();
            if (token != null){
                imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
