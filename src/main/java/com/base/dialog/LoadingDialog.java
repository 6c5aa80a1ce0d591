/*
 * Displays a centered loading message in a dialog half the screen wide, taking only its text and
 * cancel flags from the builder. The layout is inflated through data binding in onCreate, so the
 * binding and getCustomView() work only after the dialog has been created.
 */
package com.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.base.R;
import com.base.databinding.LoadingDiagLayoutBinding;
import com.base.util.WindowUtils;

public class LoadingDialog extends BaseDialog {
    private final LoadingDialog.Builder builder;
    private LoadingDiagLayoutBinding binding;

    private LoadingDialog(LoadingDialog.Builder builder) {
        super(builder.context, R.style.MyDialog2);
        this.builder = builder;
    }

    @Override
    protected void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // super.onStart() first sets four fifths of the width, and this line replaces it: a 1080
        // px screen gives 540 px.
        params.width = (int) (WindowUtils.getScreenWidthAndHeight()[0] / 2.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(builder.cancel);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.loading_diag_layout, null, false);
        // If loadText was never set it is null, and the text view shows nothing.
        binding.contentText.setText(builder.loadText);
        setContentView(binding.getRoot());
    }

    public View getCustomView() {
        // binding is null until onCreate has run, so this must not be called before the dialog is
        // created.
        return binding.getRoot();
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    public static class Builder extends BaseDialog.Builder<LoadingDialog> {

        private String loadText;

        public Builder(Context context) {
            super(context);
        }

        public Builder loadText(String loadText) {
            this.loadText = loadText;
            return this;
        }

        @Override
        public LoadingDialog build() {
            return new LoadingDialog(this);
        }
    }
}
