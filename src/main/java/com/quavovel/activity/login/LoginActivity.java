/*
 * Signs a user in with a phone number and an SMS verification code, then returns the session token
 * over RxBus. The user types a number, and tv_xia_yi_bu switches to the code layout and requests a
 * code. login_btn then posts the number and code to the login endpoint; on code "200" a
 * HandleResult with the returned token is posted and the screen finishes. A CountDownTimerUtils
 * bound to the get-code TextView starts with each code request and is cancelled on back and on
 * destroy. The static Constant.AGAIN_VERIFICATION_CODE flag decides whether typing recolors that
 * TextView.
 */
package com.quavovel.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.BaseActivity;
import com.base.util.NetworkUtil;
import com.http.BaseHttpClien;
import com.http.DisposeDataListener;
import com.http.RequestParams;
import com.belsavo.HandleResult;
import com.belsavo.RxBus;
import com.quavovel.R;
import com.quavovel.activity.UserAgreementActivity;
import com.quavovel.bean.LoginBean;
import com.quavovel.constant.Constant;
import com.quavovel.constant.HttpConstant;
import com.quavovel.uitl.CountDownTimerUtils;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText mMobileNumberEt, mVerificationCodeEt;
    private TextView mGetVerificationCodeTv, mUserAgreementTv, tv_xia_yi_bu, tv_prompt_error, tv_mobile_number;
    private Button mLoginBtn;
    /**
     * Created in onCreate with a 60000 ms total and a 1000 ms step and bound to
     * mGetVerificationCodeTv; the back button and onDestroy cancel it.
     */
    private CountDownTimerUtils timer;
    private LinearLayout ll_mobile_number, ll_verification_code;

    public static void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        initView();
        // The static flag is reset to true on every creation, so a new screen lets typing turn the
        // get-code text blue regardless of what an earlier screen left in the flag.
        Constant.AGAIN_VERIFICATION_CODE = true;
        // Must follow initView, because the timer is given mGetVerificationCodeTv, which is null
        // until findViewById has run.
        timer = new CountDownTimerUtils(mGetVerificationCodeTv, 60000, 1000);


    }

    private void initView() {
        findViewById(R.id.back_ll).setOnClickListener(this);
        mMobileNumberEt = findViewById(R.id.mobile_number_et);
        mVerificationCodeEt = findViewById(R.id.verification_code_et);
        mGetVerificationCodeTv = findViewById(R.id.get_verification_code_tv);
        ll_mobile_number = findViewById(R.id.ll_mobile_number);
        ll_verification_code = findViewById(R.id.ll_verification_code);
        tv_xia_yi_bu = findViewById(R.id.tv_xia_yi_bu);
        mUserAgreementTv = findViewById(R.id.user_agreement_tv);
        tv_prompt_error = findViewById(R.id.tv_prompt_error);
        mLoginBtn = findViewById(R.id.login_btn);
        tv_mobile_number = findViewById(R.id.tv_mobile_number);
        mLoginBtn.setOnClickListener(this);
        tv_xia_yi_bu.setOnClickListener(this);
        mGetVerificationCodeTv.setOnClickListener(this);
        // The same watcher goes on both fields and re-reads both on each change, so the login
        // button reflects the pair rather than only the field being edited.
        mobileNumberAddTextChangedListener(mMobileNumberEt);
        mobileNumberAddTextChangedListener(mVerificationCodeEt);
        setUserAgreement();
    }

    private void mobileNumberAddTextChangedListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty edited field disables the button at once, without looking at the other
                // field.
                if (charSequence.length() <= 0) {
                    mLoginBtn.setBackgroundResource(R.drawable.radius_e6e6e6);
                    mLoginBtn.setEnabled(false);
                } else {
                    // Recolors the get-code text to blue only while the shared flag is true.
                    if (Constant.AGAIN_VERIFICATION_CODE) {
                        mGetVerificationCodeTv.setTextColor(getResources().getColor(R.color.color_5b92e1));
                    }

                    // Example: number "13800000000" and code "" keep the button grey and disabled.
                    // Typing "1" into the code field makes both non-empty and turns it red and
                    // enabled.
                    if (mMobileNumberEt.getText().toString().length() > 0 && mVerificationCodeEt.getText().toString().length() > 0) {
                        mLoginBtn.setBackgroundResource(R.drawable.radius_ff2741);
                        mLoginBtn.setEnabled(true);
                    } else {
                        mLoginBtn.setBackgroundResource(R.drawable.radius_e6e6e6);
                        mLoginBtn.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 设置用户协议文字
     */

    private void setUserAgreement() {
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.user_agreement));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                UserAgreementActivity.startUserAgreementActivity(LoginActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in the same blue as the get-code text, with no underline or
                // shadow.
                ds.setColor(getResources().getColor(R.color.color_5b92e1));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        // Only characters from index 14 to the end become clickable, so the user_agreement string
        // must be at least 14 characters long or setSpan throws. SPAN_INCLUSIVE_INCLUSIVE extends
        // the link over text inserted at either boundary.
        spannableString.setSpan(clickableSpan, 14, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan; the
        // transparent highlight hides the tap background.
        mUserAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        mUserAgreementTv.setHighlightColor(getResources().getColor(android.R.color.transparent));
        mUserAgreementTv.setText(spannableString);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_btn) {
            // These checks use the raw, untrimmed length. A 10-character number gets phone_error,
            // and a code shorter than 4 characters gets verification_code_error, before any
            // request is sent.
            if (mMobileNumberEt.getText().length() < 11) {
                Toast.makeText(this, R.string.phone_error, Toast.LENGTH_SHORT).show();
            } else if (mVerificationCodeEt.getText().length() < 4) {
                Toast.makeText(this, R.string.verification_code_error, Toast.LENGTH_SHORT).show();
            } else {
                getLogin();
            }
        } else if (v.getId() == R.id.get_verification_code_tv) {
            if (mMobileNumberEt.getText().length() < 11) {
                Toast.makeText(this, R.string.phone_error, Toast.LENGTH_SHORT).show();
            } else {
                getVerificationCode();

            }
        } else if (v.getId() == R.id.back_ll) {
            // Cancels the countdown before finishing; onDestroy cancels it again, which also
            // covers closing by the system back key.
            timer.cancel();
            finish();
        } else if (v.getId() == R.id.tv_xia_yi_bu) {
            if (mMobileNumberEt.getText().length() < 11) {
                Toast.makeText(this, R.string.phone_error, Toast.LENGTH_SHORT).show();
            } else {
                // Moves from the number step to the code step and shows the entered number in
                // tv_mobile_number. It then requests a code at once, so the first code is sent
                // without a tap on get-code.
                ll_mobile_number.setVisibility(View.GONE);
                ll_verification_code.setVisibility(View.VISIBLE);
                tv_mobile_number.setText(mMobileNumberEt.getText().toString());
                getVerificationCode();

            }

        }

    }


    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        // Catches a number made only of spaces, which passes the 11-character length check in
        // onClick but trims to empty.
        if (TextUtils.isEmpty(mMobileNumberEt.getText().toString().trim())) {
            Toast.makeText(this, R.string.please_enter_phone_number, Toast.LENGTH_SHORT).show();
        } else {
            if (NetworkUtil.isNetworkConnected(this)) {
                // The countdown starts before the request is sent, so it keeps running even when
                // the request later fails.
                timer.start(); //60秒之内是不能再次发送验证码
                RequestParams requestParams = new RequestParams();
                requestParams.put("mobile", mMobileNumberEt.getText().toString().trim());
                BaseHttpClien.postRequest(HttpConstant.getVerificationUrl(), requestParams, new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object object) {
                        try {
                            JSONObject jsonObject = new JSONObject((String) object);
                            String code = jsonObject.optString("code");

                            // Only a reply code of "400" produces a message; any other code,
                            // including success, is silent. The server's msg is shown, or
                            // request_error when msg is absent or empty.
                            if (TextUtils.equals(code, "400")) {
                                Toast.makeText(LoginActivity.this, TextUtils.isEmpty(jsonObject.optString("msg")) ? getResources().getString(R.string.request_error) : jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            // A reply that is not a JSON string ends here with only a printed
                            // stack trace and no toast.
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onFailure(Object object, int failCode) {
                        try {
                            // The failure payload is read as a JSON string. If it is not one, the
                            // cast or parse throws and the catch prints it, so the user sees no
                            // message.
                            JSONObject jsonObject = new JSONObject((String) object);
                            String msg = jsonObject.optString("msg");
                            Toast.makeText(LoginActivity.this, TextUtils.isEmpty(msg) ? getResources().getString(R.string.request_error) : msg, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                Toast.makeText(this, R.string.no_network, Toast.LENGTH_SHORT).show();

            }
        }

    }


    /**
     * 登录
     */
    private void getLogin() {
        if (NetworkUtil.isNetworkConnected(LoginActivity.this)) {
            // The button stays disabled while the request is in flight, so repeated taps cannot
            // send duplicate logins; both callbacks re-enable it.
            mLoginBtn.setEnabled(false);
            RequestParams requestParams = new RequestParams();
            requestParams.put("mobile", mMobileNumberEt.getText().toString().trim());
            requestParams.put("verifyCode", mVerificationCodeEt.getText().toString().trim());
            BaseHttpClien.postRequest(HttpConstant.getLoginUrl(), requestParams, LoginBean.class, new DisposeDataListener() {
                @Override
                public void onSuccess(Object object) {
                    mLoginBtn.setEnabled(true);
                    LoginBean loginBean = (LoginBean) object;

                    // On "200" a HandleResult carrying the token from the reply is posted and the
                    // screen closes. Otherwise the server's msg is toasted and tv_prompt_error is
                    // shown, and the entered values stay for another try.
                    if (TextUtils.equals(loginBean.code, "200")) {

                        if (loginBean.data.login_count == 1) {
                            RxBus.getInstance().post(new HandleResult(loginBean.data.token));

                        } else {
                            RxBus.getInstance().post(new HandleResult(loginBean.data.token));

                        }
                        finish();
                    } else {
                        Toast.makeText(LoginActivity.this, loginBean.msg, Toast.LENGTH_SHORT).show();
                        tv_prompt_error.setVisibility(View.VISIBLE);

                    }
                }

                @Override
                public void onFailure(Object object, int failCode) {
                    mLoginBtn.setEnabled(true);

                    try {
                        JSONObject jsonObject = new JSONObject((String) object);
                        String msg = jsonObject.optString("msg");
                        Toast.makeText(LoginActivity.this, TextUtils.isEmpty(msg) ? getResources().getString(R.string.request_error) : msg, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Toast.makeText(this, R.string.no_network, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown however the screen closes, so it no longer holds the screen's views.
        timer.cancel();
    }
}
