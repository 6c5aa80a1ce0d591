/*
 * Shows the user agreement web page in the inherited web view with its title bar visible;
 * startUserAgreementActivity launches it from a given context.
 */
package com.quavovel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.base.BaseWebActivity;
import com.quavovel.constant.HttpConstant;

public class UserAgreementActivity extends BaseWebActivity implements View.OnClickListener {

    public static void startUserAgreementActivity(Context context) {
        Intent intent = new Intent(context, UserAgreementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is shown here, whereas MainActivity hides it.
        mTitleView.setVisibility(View.VISIBLE);
        mAppView.loadUrl(HttpConstant.getUserAgreeMentUrl());
    }
}
