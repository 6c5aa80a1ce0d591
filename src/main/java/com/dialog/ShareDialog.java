/*
 * Dialog that offers sharing a ShareBean image to two WX targets. onCreate wires four views to the
 * single onClick. show stretches the window to the screen width after it appears. Every click ends
 * by cancelling the dialog, whether it is on a share target, the cancel button or the root view.
 */
package com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.wx.R;
import com.wx.share.WxShareUtil;
import com.wx.share.constant.Constant;
import com.wx.share.bea.ShareBean;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private Activity mActivity;
    private ShareBean mBean;

    public ShareDialog(Activity activity, ShareBean bean) {
        super(activity, R.style.BaseDialog);
        this.mActivity = activity;
        this.mBean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog);
        findViewById(R.id.root_view).setOnClickListener(this);
        findViewById(R.id.share_friend_rl).setOnClickListener(this);
        findViewById(R.id.share_circle_friends_rl).setOnClickListener(this);
        findViewById(R.id.share_cancel_btn).setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        // Skips resizing if the dialog has no window. On a display 1080 pixels wide,
        // attributes.width becomes 1080, and the other attributes keep their values.
        if (getWindow() == null) return;
        Display defaultDisplay = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        Point size = new Point();
        defaultDisplay.getSize(size);
        attributes.width = size.x;
        getWindow().setAttributes(attributes);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.share_friend_rl) {
            WxShareUtil.shareImage(mBean, Constant.WX_FRIENDS);
        } else if (viewId == R.id.share_circle_friends_rl) {
            WxShareUtil.shareImage(mBean, Constant.WX_CIRCLE_FRIENDS);
        }
        // Clicks on the root view and the cancel button match neither branch and only reach this
        // cancel.
        this.cancel();
    }
}
