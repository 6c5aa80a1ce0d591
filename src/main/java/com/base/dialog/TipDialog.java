/*
 * Builds a centered message dialog from its builder in onCreate: an optional image, plain or
 * spannable text, an optional custom view and a row of buttons, all placed in a data-bound layout.
 * Each button click goes to the builder's callback with the button index, or dismisses the dialog
 * when no callback is set. The binding exists only after onCreate, so setBtnText must wait until
 * the dialog has been created.
 */
package com.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.base.R;
import com.base.databinding.TipDiagLayoutBinding;
import com.base.util.DrawableUtils;
import com.base.util.Utils;
import com.base.util.WindowUtils;

public class TipDialog extends BaseDialog {
    private final Builder builder;

    private TipDiagLayoutBinding binding ;

    private TipDialog(Builder builder) {
        super(builder.context, R.style.MyDialog2);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        binding =
                DataBindingUtil.inflate(LayoutInflater.from(builder.context), R.layout.tip_diag_layout, null, false);

        // A drawable id of 0, the default, means no image, so the image view is hidden.
        binding.image.setVisibility(builder.drawable==0?View.GONE:View.VISIBLE);
        if (builder.drawable != 0){
            binding.image.setImageResource(builder.drawable);
        }

        // The builder's setters clear plain and spannable content against each other, so usually
        // only one of these two blocks runs; if both ran, the spannable text would win.
        if (!Utils.isEmpty(builder.content)) {
            binding.contentText.setVisibility(View.VISIBLE);
            binding.contentText.setText(builder.content);
        }
        if (builder.spannableStringBuilder != null) {
            binding.contentText.setVisibility(View.VISIBLE);
            binding.contentText.setText(builder.spannableStringBuilder);
            // LinkMovementMethod makes clickable spans inside the text respond to taps.
            binding.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (builder.contentView != null) {
            binding.contentView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The custom view keeps its own wrapped size inside the content container.
            binding.contentView.addView(builder.contentView, layoutParams);
        }
        if (builder.buttonTexts != null && builder.buttonTexts.size() > 0) {
            binding.buttonsLayout.setVisibility(View.VISIBLE);
            int buttonSize = builder.buttonTexts.size();

            // The size is read in pixels and applied with COMPLEX_UNIT_PX, so it is not scaled a
            // second time.
            float textSize = WindowUtils.getSp(R.dimen.sp_14);

            // A single button fills the whole row and gets the gradient background.
            if (buttonSize == 1) {
                TextView buttonView = new TextView(builder.context);
                buttonView.setText(builder.buttonTexts.get(0));
                buttonView.setTextColor(builder.buttonTextColors.get(0));
                buttonView.setGravity(Gravity.CENTER);
                buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                binding.buttonsLayout.addView(buttonView, layoutParams);
                buttonView.setOnClickListener(v -> {
                    if (builder.btnCallBack != null) {
                        // With a callback set the dialog stays open, so the callback has to
                        // dismiss it.
                        builder.btnCallBack.btnClick(this,0, v);
                    } else {
                        dismiss();
                    }
                });
                setRightBg(buttonView);
            } else {
                // Several buttons share the row equally through weight 1 and zero width, with a 12
                // dp gap before every button except the first. With three buttons, indices 0 and 1
                // get the outlined white background and index 2 gets the gradient.
                for (int i = 0; i < buttonSize; i++) {
                    TextView buttonView = new TextView(builder.context);
                    buttonView.setText(builder.buttonTexts.get(i));
                    buttonView.setTextColor(builder.buttonTextColors.get(i));
                    buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    buttonView.setGravity(Gravity.CENTER);

                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.weight = 1f;
                    if (i != 0) {
                        layoutParams.leftMargin = (int) WindowUtils.getDip(R.dimen.dp_12);
                    }
                    binding.buttonsLayout.addView(buttonView, layoutParams);
                    // The tag carries the index, so the shared click code can report which button
                    // was pressed.
                    buttonView.setTag(i);
                    buttonView.setOnClickListener(v -> {
                        if (builder.btnCallBack != null) {
                            builder.btnCallBack.btnClick(this,(int)v.getTag(), v);
                        } else {
                            dismiss();
                        }
                    });
                    if (i == buttonSize - 1) {
                        setRightBg(buttonView);
                    } else {
                        setLeftBg(buttonView);

                    }
                }
            }
        }

        // Applied once the views are built; both flags are false unless the builder set them.
        setCancelable(builder.cancel);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);

        setContentView(binding.getRoot());
    }


    /**
     * Fills the button with a left-to-right gradient between two colors, with corners rounded by 8
     * dp.
     */
    private void setRightBg(TextView btn) {
        int[] colors = new int[]{
                WindowUtils.getColor(R.color.color_F5DBA1),
                WindowUtils.getColor(R.color.color_FFF1DD),
        };
        DrawableUtils.setRectangleGradient(btn, WindowUtils.getDip(R.dimen.dp_8),
                colors, GradientDrawable.Orientation.LEFT_RIGHT);
    }

    /**
     * Draws a white fill with an 8 dp corner radius and a 1 dp gray stroke.
     */
    private void setLeftBg(TextView btn) {
        float radius = WindowUtils.getDip(R.dimen.dp_8);
        int bgColor = WindowUtils.getColor(R.color.white);
        int strokeWid = (int) WindowUtils.getDip(R.dimen.dp_1);
        int strokeColor = WindowUtils.getColor(R.color.color_5b5b5b);
        DrawableUtils.setRectangleGradient(btn, radius, bgColor, strokeColor, strokeWid);
    }

    public View getCustomView() {
        return builder.contentView;
    }

    public void setBtnText(int index, int text){
        // Resolves the string resource with the builder's context, then delegates to the String
        // overload.
        setBtnText(index, builder.context.getString(text));
    }

    public void setBtnText(int index, String text){
        // index counts the children of buttonsLayout in the order they were added, which matches
        // the builder's button order.
        TextView buttonView = (TextView) binding.buttonsLayout.getChildAt(index);
        buttonView.setText(text);
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }

    public static class Builder extends BaseDialog.Builder<TipDialog> {

        /**
         * A drawable resource id; 0 means no image.
         */
        private int  drawable;

        public Builder(Context context) {
            super(context);
        }

        public TipDialog.Builder drawable(int drawable){
            this.drawable = drawable;
            return this;
        }




        @Override
        public TipDialog build() {
            return new TipDialog(this);
        }
    }
}
