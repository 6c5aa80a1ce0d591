/*
 * Collects an optional inviter phone number after sign-in, then closes the screen and hands the
 * session token back over RxBus. startInvitationActivity puts the user's mobile and token into the
 * intent. initData reads them before initView wires the views. onClick either posts the token
 * straight away or calls addInviter, which posts the same token only when the server answers code
 * "200". Each path here that closes the screen first posts a HandleResult built from mToken.
 */
package com.quavovel.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.base.BaseActivity;
import com.base.util.NetworkUtil;
import com.http.BaseHttpClien;
import com.http.DisposeDataListener;
import com.http.RequestParams;
import com.belsavo.HandleResult;
import com.belsavo.RxBus;
import com.quavovel.R;
import com.quavovel.bean.BaseBean;
import com.quavovel.constant.HttpConstant;

public class InvitationActivity extends BaseActivity implements View.OnClickListener {

    private Button mLoginBtn;
    private EditText mMobileNumberEt;
    private String mMobile;
    private String mToken;
    /**
     * Intent extra keys: startInvitationActivity writes with these keys and initData reads with
     * them, so changing only one side leaves mMobile and mToken null.
     */
    private static String MOBILE = "mobile";
    private static String TOKEN = "token";


    /**
     * This screen never obtains a new token; it only forwards the value passed here to whoever
     * listens on RxBus.
     */
    public static void startInvitationActivity(Context context, String mobile, String token) {
        Intent intent = new Intent(context, InvitationActivity.class);
        intent.putExtra(MOBILE, mobile);
        intent.putExtra(TOKEN, token);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invitation_activity);
        // initData runs before initView, so mMobile and mToken are set before any click handler
        // can read them.
        initData();
        initView();

    }

    private void initView() {
        findViewById(R.id.invitation_pass_tv).setOnClickListener(this);
        findViewById(R.id.back_ll).setOnClickListener(this);
        mLoginBtn = findViewById(R.id.invitation_login_btn);
        mMobileNumberEt = findViewById(R.id.invitation_mobile_number_et);

        mLoginBtn.setOnClickListener(this);
        mMobileNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the button background switches between the grey and red drawables; the
                // button's enabled state is not touched here.
                if (charSequence.length() <= 0) {
                    mLoginBtn.setBackgroundResource(R.drawable.radius_e6e6e6);

                } else {
                    mLoginBtn.setBackgroundResource(R.drawable.radius_ff2741);

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initData() {
        if (getIntent() != null) {
            mMobile = getIntent().getStringExtra(MOBILE);
            mToken = getIntent().getStringExtra(TOKEN);

        }
    }

    @Override
    public void onClick(View v) {

        // Skipping and going back both post the token, so the listener receives it whether or not
        // an inviter was added.
        if (v.getId() == R.id.invitation_pass_tv || v.getId() == R.id.back_ll) {
            HandleResult handleResult = new HandleResult(mToken);
            RxBus.getInstance().post(handleResult);
            finish();
        } else if (v.getId() == R.id.invitation_login_btn) {
            addInviter();
        }

    }

    /**
     * 添加邀请人
     */
    private void addInviter() {
        if (NetworkUtil.isNetworkConnected(this)) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("mobile", mMobile);
            requestParams.put("token", mToken);
            // The typed number is trimmed, so " 13800000000 " is sent as "13800000000". The user's
            // own mobile and token come from the intent.
            requestParams.put("invitMobile", mMobileNumberEt.getText().toString().trim());
            BaseHttpClien.postRequest(HttpConstant.getAddinviterUrl(), requestParams, BaseBean.class, new DisposeDataListener() {
                @Override
                public void onSuccess(Object object) {
                    BaseBean baseBean = (BaseBean) object;
                    // The code is compared as a string, so only exactly "200" counts as success.
                    // Any other code leaves the screen open and shows the server's msg.
                    if (TextUtils.equals(baseBean.code, "200")) {
                        RxBus.getInstance().post(new HandleResult(mToken));
                        finish();

                    } else {
                        Toast.makeText(InvitationActivity.this, baseBean.msg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Object object, int failCode) {
                    // A network or server failure only shows the generic request_error toast; the
                    // screen stays open so the user can retry or skip.
                    Toast.makeText(InvitationActivity.this, R.string.request_error, Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            Toast.makeText(this, R.string.no_network, Toast.LENGTH_SHORT).show();
        }
    }
}
