/*
 * Drives a resend-verification-code TextView from an Android CountDownTimer. Each tick disables
 * the view, greys it and shows the remaining seconds. On finish it restores the saved label,
 * re-enables clicks and turns the text black. Both callbacks also write the static
 * Constant.AGAIN_VERIFICATION_CODE flag, which is false while counting and true once done.
 */
package com.quavovel.uitl;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.quavovel.R;
import com.quavovel.constant.Constant;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private String mTextContext;

    /**
     * 构造方法
     *
     * @param textView          TextView
     * @param millisInFuture    倒计时总时长
     * @param countDownInterval 间隔时间
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        // The label is read once here and shown again in onFinish.
        this.mTextContext = mTextView.getResources().getString(R.string.again_send);
    }


    /**
     * 定时倒计时
     *
     * @param millisUntilFinished 倒计时剩余时间
     */
    @Override
    public void onTick(long millisUntilFinished) {
        //设置这个 不可点击
        mTextView.setClickable(false);
        // Integer division truncates, so 59999 ms left shows "(59s)" and the last tick under one
        // second shows "(0s)".
        String text = "(" + millisUntilFinished / 1000 + "s)";
        mTextView.setTextColor(mTextView.getResources().getColor(R.color.color_4b4b4b));
        mTextView.setText(text);

        //方便处理按钮时间单击
        Constant.AGAIN_VERIFICATION_CODE = false;
    }

    /**
     * 倒计时结束
     */
    @Override
    public void onFinish() {
        //重新给Button设置文字
        mTextView.setText(mTextContext);
        //重新设置可用的 可点击
        mTextView.setClickable(true);

        // The text goes black when the countdown ends; during the countdown onTick sets it to the
        // grey color_4b4b4b.
        mTextView.setTextColor(mTextView.getResources().getColor(R.color.color_000000));

        //方便处理按钮时间单击
        Constant.AGAIN_VERIFICATION_CODE = true;
    }
}
