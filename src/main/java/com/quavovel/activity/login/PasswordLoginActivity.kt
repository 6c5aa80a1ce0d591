/*
 * Shows a phone-and-password login screen and sends the credentials to the login endpoint.
 * onCreate inflates the layout and wires the close, SMS-switch and title taps. It builds the
 * clickable agreement text and adds watchers that keep the login button enabled only while both
 * fields are filled and the agreement box is checked. login() checks the phone, posts it with the
 * MD5 of the password, and on a "200" code stores the parsed LoginInfo, posts its token over RxBus
 * and closes the screen. The binding field must be assigned before any call to checkLoginBtnState.
 */
package com.quavovel.activity.login

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.base.BaseActivity
import com.base.UriConstants
import com.base.dialog.DiagUtils
import com.base.dialog.MasterDialog
import com.base.extension.toast
import com.base.util.ClickAble
import com.base.util.DrawableUtils
import com.base.util.IntentUtils
import com.base.util.JsonTools
import com.base.util.MD5Util
import com.base.util.SpannableText
import com.base.util.Utils
import com.base.util.WindowUtils
import com.http.BaseHttpClien
import com.http.DisposeDataListener
import com.http.RequestParams
import com.belsavo.HandleResult
import com.belsavo.RxBus
import com.quavovel.R
import com.quavovel.activity.UrlActivity
import com.quavovel.constant.HttpConstant
import com.quavovel.databinding.LoginPasswordActivityBinding
import org.json.JSONObject

class PasswordLoginActivity : BaseActivity() {
    /**
     * Assigned at the end of onCreate from the local binding; the listeners and checkLoginBtnState
     * all read this field, so none of them may run before that assignment.
     */
    private lateinit var binding: LoginPasswordActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached; it becomes the content view only at
        // setContentView below, after all listeners are wired.
        val binding = DataBindingUtil.inflate<LoginPasswordActivityBinding>(
            this.layoutInflater,
            R.layout.login_password_activity,
            null, false
        )
        binding.closeImg.setOnClickListener(View.OnClickListener {
            // Skips the action when Utils.isTooWorryClick(500) returns true, the same guard used
            // by the login and SMS-switch taps.
            if (Utils.isTooWorryClick(500)) {
                return@OnClickListener
            }
            finish()
        })
        val agreeStringStr = getString(R.string.user_agreement_link)
        val privacyAgreementStr = getString(R.string.user_privacy_agreement_link)
        // The agreement sentence is the agree_str prefix followed by the two link titles joined by
        // one space; the spans below find those titles by their text.
        val text: String = getString(R.string.agree_str) + "${agreeStringStr} ${privacyAgreementStr}"

        // Both link titles get the accent color, then each gets its own click span that opens
        // UrlActivity with that title and the matching agreement URL.
        val spannableString =
            SpannableText(text).getColorSpannable(
                ContextCompat.getColor(this, R.color.colorAccent),
                agreeStringStr,
                privacyAgreementStr
            ).getClickSpannable(
                ClickAble(View.OnClickListener {
                    UrlActivity.start(this, agreeStringStr, HttpConstant.getUserAgreeMentUrl())
                }, false),
                agreeStringStr
            ).getClickSpannable(
                ClickAble(View.OnClickListener {
                    UrlActivity.start(
                        this,
                        privacyAgreementStr,
                        HttpConstant.getPrivacyAgreementUrl()
                    )
                }, false),
                privacyAgreementStr
            ).builder()
        // Without LinkMovementMethod the click spans inside the checkbox text would not receive
        // taps.
        binding.agreeCheck.setMovementMethod(LinkMovementMethod.getInstance())
        binding.agreeCheck.setText(spannableString)
        val radius = WindowUtils.getDip(R.dimen.dp_8)
        val colors = intArrayOf(
            WindowUtils.getColor(R.color.color_F5DBA1),
            WindowUtils.getColor(R.color.color_FFF1DD)
        )
        // Paints the login button with a left-to-right gradient between the two configured colors,
        // using the dp_8 radius.
        DrawableUtils.setRectangleGradient(
            binding.login,
            radius,
            colors,
            GradientDrawable.Orientation.LEFT_RIGHT
        )
        binding.login.setOnClickListener(View.OnClickListener {
            if (Utils.isTooWorryClick(500)) {
                return@OnClickListener
            }
            login()
        })
        binding.switchSmsCodeLogin.setOnClickListener {
            if (Utils.isTooWorryClick(500)) {
                return@setOnClickListener
            }
            // Opens the SMS-code login screen and finishes this one, so the two login screens do
            // not stack.
            IntentUtils.startIntent(this, UriConstants.loginUri)
            finish()
        }
        // Each edit in either field re-evaluates the button state, as does toggling the agreement
        // box.
        binding.mobileEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkLoginBtnState()
            }
        })
        binding.pswEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkLoginBtnState()
            }
        })
        binding.agreeCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            checkLoginBtnState()
        }
        // Taps on the title feed SwitchPath's tap counter, which opens the host selector after a
        // quick run of taps.
        binding.titleText.setOnClickListener { view ->
            SwitchPath.switch_(this)
        }
        // Pressing Done in the password field logs in only when the agreement is checked.
        // Returning true marks the action as handled, and false leaves it to the default keyboard
        // behaviour. Empty fields are not checked here, and login() only checks the phone format.
        binding.pswEdit.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                //判断是否被勾选
                if (!binding.agreeCheck.isChecked) {
                    toast(
                        this@PasswordLoginActivity,
                        R.string.agree_user_agreement_first,
                        R.mipmap.icon_toast_fail
                    );
                    return@setOnEditorActionListener false
                }
                login()
                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false

        }
        setContentView(binding.root)
        // The field is assigned only here, so the first checkLoginBtnState call must come after
        // this line.
        this.binding = binding
        // Sets the starting state: with both fields empty, the button starts disabled at 0.3
        // alpha.
        checkLoginBtnState()
    }

    override fun onResume() {
        super.onResume()
        // Each time the screen resumes, it focuses the phone field, puts the cursor after any
        // existing text and raises the keyboard.
        binding.mobileEdit.requestFocus()
        binding.mobileEdit.setSelection(binding.mobileEdit.text?.length ?: 0)
        binding.mobileEdit.let {
            DiagUtils.showKeyboard(it, this)
        }
    }

    //根据输入，验证登录按钮
    private fun checkLoginBtnState() {
        val phone = binding.mobileEdit.text?.toString()
        val code = binding.pswEdit.text?.toString()
        // Example: with both fields non-empty but the box unchecked, the button is disabled at 0.3
        // alpha; checking the box enables it at full opacity.
        if (!Utils.isEmpty(phone) && !Utils.isEmpty(code) && binding.agreeCheck.isChecked) {
            binding.login.isEnabled = true
            binding.login.alpha = 1.0f;
        } else {
            binding.login.isEnabled = false
            binding.login.alpha = 0.3f;
        }
    }

    internal fun login() {
        // The phone format is checked before the progress dialog appears, so a bad number only
        // produces a toast and sends no request.
        val phone = binding.mobileEdit.text.toString()
        if (!Utils.isMobileNO2Contact(phone)) {
            toast(this, R.string.mobile_format_fail, R.mipmap.icon_toast_mobile);
            return
        }
        val psw = binding.pswEdit.text.toString()
        MasterDialog.showProgressDialog(this, R.string.pro_loading, null)
        val postParams = RequestParams()
        postParams.put("mobile", phone)
        // The password is sent as its MD5 hash, not as typed.
        postParams.put("pwd", MD5Util.MD5(psw))
        postParams.put("source_platform", "app");
        BaseHttpClien.postRequest(HttpConstant.getLoginUrl(), postParams, object : DisposeDataListener {
                override fun onFailure(responseObj: Any, code: Int) {
                    // Each callback dismisses the progress dialog first, so it closes whether or
                    // not the body parses.
                    MasterDialog.dismissProgressDialog()
                    try {
                        // The failure body is parsed as JSON, and the server "msg" is shown when
                        // present, otherwise the generic login_fail text. If parsing throws, only
                        // the stack trace is printed and no toast appears.
                        val jsonObject = JSONObject(responseObj as String)
                        val msg = jsonObject.optString("msg")
                        val showMsg = if (TextUtils.isEmpty(msg)) {
                            resources.getString(R.string.login_fail)
                        } else {
                            msg
                        }
                        toast(this@PasswordLoginActivity, showMsg, R.mipmap.icon_toast_fail)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onSuccess(responseObj: Any) {
                    MasterDialog.dismissProgressDialog()
                    try {
                        val jsonObject = JSONObject(responseObj as String);
                        val code = jsonObject.optString("code")
                        // optString turns a numeric 200 into "200" as well, so either JSON form
                        // matches. Any other code shows a message toast in the same way as the
                        // failure path.
                        if (TextUtils.equals(code, "200")) {
                            toast(
                                this@PasswordLoginActivity,
                                R.string.login_suc,
                                R.mipmap.icon_toast_suc
                            )
                            val data = jsonObject.optJSONObject("data");
                            val loginInfo =
                                JsonTools.parseObject(data.toString(), LoginInfo::class.java)
                            // The user is stored before the RxBus post, so any handler of the
                            // HandleResult runs after the login info is set.
                            LoginInfoManager.getInstance().setLoginUserInfo(loginInfo);
                            RxBus.getInstance().post(HandleResult(loginInfo.token))
                            finish()
                        } else {
                            val msg = jsonObject.optString("msg")
                            val showMsg = if (TextUtils.isEmpty(msg)) {
                                resources.getString(R.string.login_fail)
                            } else {
                                msg
                            }
                            toast(this@PasswordLoginActivity, showMsg, R.mipmap.icon_toast_fail)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }
}
