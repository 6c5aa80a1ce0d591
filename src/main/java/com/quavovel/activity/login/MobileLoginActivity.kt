/*
 * Implements verification-code login: the user types a mobile number, ticks the agreement box and
 * asks for a code, and a successful request opens VerificationCodeInputActivity with the area code
 * and number. The get-code button is enabled only while the number field is non-empty and the box
 * is ticked, and checkLoginBtnState is run again on every text change and every tick change to
 * keep it that way. getCode checks the number's format, shows a progress dialog and posts the
 * request. Both the success and the failure callback dismiss that dialog before reading the JSON
 * reply.
 */
package com.quavovel.activity.login

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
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
import com.base.util.SpannableText
import com.base.util.Utils
import com.base.util.WindowUtils
import com.http.BaseHttpClien
import com.http.DisposeDataListener
import com.http.RequestParams
import com.quavovel.R
import com.quavovel.activity.UrlActivity
import com.quavovel.constant.HttpConstant
import com.quavovel.databinding.LoginMobileActivityBinding
import org.json.JSONObject

/**
 *  验证码登录
 */
class MobileLoginActivity : BaseActivity() {

    private lateinit var binding: LoginMobileActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is inflated here and only attached by setContentView at the end of onCreate, so
        // every listener is in place before the layout is shown.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.login_mobile_activity, null, false)

        binding.closeImg.setOnClickListener {
            // A tap is dropped when Utils.isTooWorryClick(500) returns true; the same guard is
            // used on each button below.
            if (Utils.isTooWorryClick(500)) return@setOnClickListener
            this.finish()
        }
        // 用户服务协议
        val userAgreeMent = resources.getString(R.string.user_agreement_link)
        val userPrivacyAgreement = resources.getString(R.string.user_privacy_agreement_link)
        // The checkbox text is the agree prefix followed by the agreement title, a space and the
        // privacy title, and the spans below are matched against those two titles.
        val agree = "${resources.getString(R.string.agree_str)}$userAgreeMent $userPrivacyAgreement"
        val spanBuilder = SpannableText(agree).getColorSpannable(ContextCompat.getColor(this, R.color.colorAccent), userAgreeMent, userPrivacyAgreement).getClickSpannable(ClickAble({
            UrlActivity.start(this@MobileLoginActivity, userAgreeMent, HttpConstant.getUserAgreeMentUrl())
        }, false), userAgreeMent).getClickSpannable(ClickAble({
            UrlActivity.start(this@MobileLoginActivity, userPrivacyAgreement, HttpConstant.getPrivacyAgreementUrl())
        }, false), userPrivacyAgreement).builder()
        // Without LinkMovementMethod the click spans would not receive taps on the checkbox text.
        binding.agreeCheck.movementMethod = LinkMovementMethod.getInstance()
        binding.agreeCheck.text = spanBuilder

        // Gives the get-code button a rounded, left-to-right gradient background with an 8dp
        // corner radius.
        val mRadius = WindowUtils.getDip(R.dimen.dp_8)
        intArrayOf(WindowUtils.getColor(R.color.color_F5DBA1), WindowUtils.getColor(R.color.color_FFF1DD)).also {
            DrawableUtils.setRectangleGradient(binding.getCodeText, mRadius, it, GradientDrawable.Orientation.LEFT_RIGHT)
        }

        binding.getCodeText.setOnClickListener {
            if (Utils.isTooWorryClick(500)) return@setOnClickListener
            getCode()
        }

        binding.switchPasswordLogin.setOnClickListener {
            if (Utils.isTooWorryClick(500)) return@setOnClickListener
            // The activity finishes after starting password login, so the two login screens
            // replace each other instead of stacking.
            IntentUtils.startIntent(this, UriConstants.pswLoginUri)
            this.finish()
        }

        binding.mobileEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkLoginBtnState()
            }
        })

        // The keyboard's Done action checks the agreement here itself, because it bypasses the
        // disabled button. Returning false for other actions leaves them to the default handling.
        binding.mobileEdit.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    if (!binding.agreeCheck.isChecked) {
                        toast(this, R.string.agree_user_agreement_first, R.mipmap.icon_toast_fail)
                        return@setOnEditorActionListener false
                    }
                    getCode()
                    return@setOnEditorActionListener true
                }
                else -> {
                    return@setOnEditorActionListener false
                }
            }
        }

        binding.agreeCheck.setOnCheckedChangeListener { _, _ ->
            checkLoginBtnState()
        }

        binding.titleText.setOnClickListener {
            SwitchPath.switch_(this)
        }

        setContentView(binding.root)
        // Sets the first button state; with an empty number field this gives a disabled button at
        // 0.3 alpha.
        checkLoginBtnState()
    }

    override fun onResume() {
        super.onResume()
        binding.mobileEdit.requestFocus()
        // Puts the cursor after any text already typed; a null text gives position 0.
        binding.mobileEdit.setSelection(binding.mobileEdit.text?.length ?: 0)
        DiagUtils.showKeyboard(binding.mobileEdit, this)
    }

    /**
     * Enabled means full opacity and disabled means 0.3 alpha, so the user can see whether a tap
     * will do anything.
     */
    private fun checkLoginBtnState() {
        if (!Utils.isEmpty(binding.mobileEdit.text.toString()) && binding.agreeCheck.isChecked) {
            binding.getCodeText.isEnabled = true
            binding.getCodeText.alpha = 1f
        } else {
            binding.getCodeText.isEnabled = false
            binding.getCodeText.alpha = 0.3f
        }
    }

    /**
     * Only the number's format is checked here. The agreement is checked by the button state or by
     * the Done handler before this method is called.
     */
    fun getCode() {
        val mobile = binding.mobileEdit.text.toString()
        if (!Utils.isMobileNO2Contact(mobile)) {
            toast(this, R.string.mobile_format_fail, R.mipmap.icon_toast_mobile)
            return
        }
        MasterDialog.showProgressDialog(this, R.string.pro_loading, null)
        val params = RequestParams()
        params.put("mobile", mobile)
        BaseHttpClien.postRequest(HttpConstant.getVerificationUrl(), params, object : DisposeDataListener {
            override fun onSuccess(responseObj: Any) {
                MasterDialog.dismissProgressDialog()
                try {
                    val jsObj = JSONObject(responseObj as String)
                    // The code is compared as the string "200", and optString gives an empty
                    // string when the field is missing, so a reply without a code goes to the
                    // error branch.
                    if (TextUtils.equals(jsObj.optString("code"), "200")) {
                        // 跳到输入验证码页面
                        VerificationCodeInputActivity.start(this@MobileLoginActivity, binding.areaCodeText.text.toString(), mobile)
                    } else {
                        // Falls back to the generic request_error text when the server's msg is
                        // missing or empty.
                        val errMsg = if (TextUtils.isEmpty(jsObj.optString("msg"))) {
                            resources.getString(R.string.request_error)
                        } else {
                            jsObj.optString("msg")
                        }
                        toast(this@MobileLoginActivity, errMsg, R.mipmap.icon_toast_fail)
                    }
                } catch (e: Exception) {
                    // If the reply is not a JSON string, the exception is only printed and no
                    // message is shown.
                    e.printStackTrace()
                }
            }

            // The HTTP code argument is not read; only the msg field of the body decides which
            // text is shown.
            override fun onFailure(responseObj: Any, code: Int) {
                MasterDialog.dismissProgressDialog()
                try {
                    val jsObj = JSONObject(responseObj as String)
                    val errMsg = jsObj.optString("msg")
                    toast(this@MobileLoginActivity, if (TextUtils.isEmpty(errMsg)) {
                        resources.getString(R.string.request_error)
                    } else {
                        errMsg
                    }, R.mipmap.icon_toast_fail)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
    }

}
