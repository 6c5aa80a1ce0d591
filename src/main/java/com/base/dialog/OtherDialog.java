/*
 * Shows a caller-supplied view as the whole content of a centered dialog, which the base class
 * sizes to four fifths of the screen width. Only customerView and the cancel flags are read from
 * the builder; content and buttons set through the base builder are ignored.
 */
package com.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.base.R;

public class OtherDialog extends BaseDialog {
    private final Builder builder;


    private OtherDialog(Builder builder) {
        super(builder.context, R.style.MyDialog2);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);

        setCancelable(builder.cancel);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);

        // This is the view set through customerView(), not the base contentView(), which this
        // dialog never reads.
        setContentView(builder.customerView);
    }

    public View getCustomView() {
        return builder.customerView;
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    public static class Builder extends BaseDialog.Builder<OtherDialog>{
        private View customerView;

        public Builder(Context context) {
            super(context);
        }

        public Builder customerView(View customerView){
            this.customerView = customerView;
            return this;
        }

        @Override
        public OtherDialog build() {
            return new OtherDialog(this);
        }
    }

}
