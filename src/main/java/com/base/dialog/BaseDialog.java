/*
 * Provides the shared base for the app's centered dialogs: a window four fifths of the screen
 * wide, a show() that is skipped for a finishing activity, and keyboard handling on show and
 * dismiss through DiagUtils. Each subclass pairs with a generic Builder that collects content,
 * button texts and colors, a click callback and cancel flags. The subclass's build() passes that
 * builder to the dialog constructor, and the dialog reads it in onCreate.
 */
package com.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.base.R;
import com.base.util.WindowUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class BaseDialog extends Dialog implements DialogInterface.OnShowListener {
    /**
     * Subclasses use this context for inflation and strings; show() casts it, so it must be an
     * Activity.
     */
    protected Context context;
    private OnShowListener showListener;

    public BaseDialog(Context context,int themeId) {
        super(context,themeId);
        this.context = context;
    }

    @Override
    protected void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Recomputed on every start, so the width follows the screen each time the dialog is
        // shown; a 1080 px wide screen gives 1080 / 5 * 4 = 864 px, and the height follows the
        // content.
        params.width = (int) (WindowUtils.getScreenWidthAndHeight()[0] / 5.0F * 4.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    @Override
    public void show() {
        // For a finishing activity nothing is shown, so show() can return without the dialog
        // appearing.
        if(!((Activity) context).isFinishing()) {
            super.show();
        }
    }

    /**
     * Acts only when the focused view is an EditText; the cursor goes to the end so typing
     * appends, and DiagUtils delays the keyboard request.
     */
    protected void showInput() {
        // 获取当前聚焦的 View
        View focusedView = getWindow().getDecorView().findFocus();
        if (focusedView == null) return;
        if (focusedView instanceof EditText) {
            EditText editText = (EditText) focusedView;
            // 将光标移到文本末尾
            int length = editText.getText().toString().length();
            editText.setSelection(length);
            DiagUtils.showKeyboard(focusedView,context);
        }
    }

    @Override
    public void dismiss() {
        /*隐藏键盘*/
        View view;
        // Hiding runs before super.dismiss() while the view is still attached, because
        // hideKeyboard does nothing once the window token is null.
        if (getCurrentFocus()!=null){
            view = getCurrentFocus();
        }else {
            view = Objects.requireNonNull(getWindow()).getDecorView();
        }
        DiagUtils.hideKeyboard(view,context);
        super.dismiss();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Raises the keyboard for a focused EditText first, then forwards the event to the
        // optional listener.
        showInput();
        if (showListener != null) {
            showListener.onShow(dialog);
        }
    }

    public interface BtnCallBack {
        /**
         * which is the pressed button's position in the builder's button list, and 0 for a single
         * button.
         */
        void btnClick(BaseDialog dialog,int which, View view);
    }

    public static abstract class Builder<T extends BaseDialog> {
        protected Context context;
        protected BtnCallBack btnCallBack;
        protected SpannableStringBuilder spannableStringBuilder;
        protected View contentView;
        /**
         * Paired by index with buttonTextColors: every add puts one entry in each list, so
         * position i in both describes button i.
         */
        protected List<String> buttonTexts;
        protected List<Integer> buttonTextColors;
        protected String content;
        /**
         * Both stay false unless set, and subclasses apply them in onCreate.
         */
        protected boolean cancel,canceledOnTouchOutside;
        protected int btnTextWhite, btnTextGray;

        public Builder(Context context) {
            this.context = context;
            buttonTexts = new ArrayList<>();
            buttonTextColors = new ArrayList<>();
            btnTextWhite = WindowUtils.getColor(R.color.color_33333);
            btnTextGray = WindowUtils.getColor(R.color.color_33333);
        }

        public Builder<T> content(int contentId) {
            return content(context.getString(contentId));
        }

        /**
         * The three content setters clear each other, so only the last one called is kept.
         */
        public Builder<T> content(String content) {
            this.content = content;
            spannableStringBuilder = null;
            contentView = null;
            return this;
        }

        public Builder<T> content(SpannableStringBuilder spannableStringBuilder) {
            this.spannableStringBuilder = spannableStringBuilder;
            content = null;
            contentView = null;
            return this;
        }

        /**
         * The varargs parameter shadows the field, so buttonTexts.length is the count passed to
         * this call, and each call appends more buttons. Two ids give the colors [btnTextGray,
         * btnTextWhite]; one id gives [btnTextWhite].
         */
        public Builder<T> buttonText(int... buttonTexts) {
            int index = 0;
            for (int buttonText : buttonTexts) {
                this.buttonTexts.add(context.getString(buttonText));
                if (index == 0) {
                    if (buttonTexts.length > 1) {
                        buttonTextColors.add(btnTextGray);
                    } else {
                        buttonTextColors.add(btnTextWhite);
                    }
                } else {
                    buttonTextColors.add(btnTextWhite);
                }
                index++;
            }
            return this;
        }

        /**
         * Appends one button with an explicit color, so both lists keep the same length.
         */
        public Builder<T> buttonTextColor(int buttonText,int buttonTextColor) {
            buttonTexts.add(context.getString(buttonText));
            buttonTextColors.add(buttonTextColor);
            return this;
        }

        public Builder<T> contentView(int contentViewId) {
            // Inflated with no parent, so the view stays detached until a dialog adds it.
            return contentView(LayoutInflater.from(context).inflate(contentViewId,null));
        }

        public Builder<T> contentView(View contentView) {
            this.contentView = contentView;
            content = null;
            spannableStringBuilder = null;
            return this;
        }

        public Builder<T> buttonClick(BtnCallBack btnCallBack) {
            this.btnCallBack = btnCallBack;
            return this;
        }

        public Builder<T> cancelable(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder<T> canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public abstract T build();
    }
}
