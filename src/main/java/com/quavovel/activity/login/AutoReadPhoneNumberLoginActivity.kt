/*
 * A login screen that shows an agreement checkbox with two tappable links and keeps the auto-login
 * button usable only while that box is checked. onCreate inflates the binding, wires every
 * listener, attaches the root view, and then syncs the button state once. Each checkbox toggle
 * re-runs checkLoginBtnState. Tapping auto-login calls getCode, which shows a progress dialog,
 * posts the phone field to the verification endpoint, and opens VerificationCodeInputActivity when
 * the response code is "200"; otherwise it shows a failure toast.
 */
package com.quavovel.activity.login

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.base.BaseActivity
import com.base.dialog.MasterDialog
import com.base.extension.toast
import com.base.util.ClickAble
import com.base.util.DrawableUtils
import com.base.util.SpannableText
import com.base.util.Utils
import com.base.util.WindowUtils
import com.http.BaseHttpClien
import com.http.DisposeDataListener
import com.http.RequestParams
import com.quavovel.R
import com.quavovel.activity.UrlActivity
import com.quavovel.constant.HttpConstant
import com.quavovel.databinding.LoginAutoReadPhoneActivityBinding
import com.base.UriConstants
import com.base.util.IntentUtils
import org.json.JSONObject

class AutoReadPhoneNumberLoginActivity : BaseActivity() {

    private lateinit var binding: LoginAutoReadPhoneActivityBinding

    private var phone : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated with no parent and is only attached by setContentView near the
        // end of onCreate, so every view is wired before it is shown.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.login_auto_read_phone_activity, null, false)

        binding.closeImg.setOnClickListener(View.OnClickListener { view ->
            if (Utils.isTooWorryClick(500)) {
                return@OnClickListener
            }

            finish()
        })

        val userAgreement = getString(R.string.user_agreement_link)
        val privacyAgreement = getString(R.string.user_privacy_agreement_link)
        // The link titles are appended verbatim, and SpannableText finds them by matching those
        // same strings, so each title must appear exactly once in agree for its color and click
        // span to land.
        val agree = getString(R.string.agree_str) + userAgreement + " " + privacyAgreement

        val spannableText = SpannableText(agree)
            .getColorSpannable(ContextCompat.getColor(this, R.color.colorAccent), userAgreement, privacyAgreement)
            .getClickSpannable(ClickAble({ view ->
                UrlActivity.start(this, userAgreement, HttpConstant.getUserAgreeMentUrl())
            }, false), userAgreement)
            .getClickSpannable(ClickAble({ view ->
                UrlActivity.start(this, privacyAgreement, HttpConstant.getPrivacyAgreementUrl())
            }, false), privacyAgreement)
            .builder()
        // Without LinkMovementMethod the ClickAble spans would be drawn in color but taps on them
        // would never reach their handlers.
        binding.agreeCheck.movementMethod = LinkMovementMethod.getInstance()
        binding.agreeCheck.text = spannableText

        val corner = WindowUtils.getDip(R.dimen.dp_8)
        val colors = intArrayOf(WindowUtils.getColor(R.color.color_F5DBA1), WindowUtils.getColor(R.color.color_FFF1DD))
        // The autoLogin background is an 8dp-cornered rectangle with a left-to-right gradient
        // between the two colors.
        DrawableUtils.setRectangleGradient(binding.autoLogin, corner, colors, GradientDrawable.Orientation.LEFT_RIGHT)

        binding.autoLogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (Utils.isTooWorryClick(500)) {
                    return
                }

                getCode()
            }
        })

        binding.agreeCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            checkLoginBtnState()
        }

        binding.titleText.setOnClickListener(View.OnClickListener {
            SwitchPath.switch_(this)
        })

        binding.phoneLogin.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (Utils.isTooWorryClick(500)) {
                    return
                }
                val uri = UriConstants.loginUri
                IntentUtils.startIntent(this@AutoReadPhoneNumberLoginActivity, uri)
            }
        })

        binding.wechatLogin.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (Utils.isTooWorryClick(500)) {
                    return
                }
            }
        })

        setContentView(binding.root)
        // Runs once after the listeners are set, so the button starts disabled at 0.3 alpha unless
        // agreeCheck is already checked.
        checkLoginBtnState()
    }

    /**
     * autoLogin is enabled only while agreeCheck is checked; the disabled state is also dimmed to
     * 30% opacity as a visual cue.
     */
    private fun checkLoginBtnState(){
        binding.run {
            if(!agreeCheck.isChecked) {
                autoLogin.isEnabled = false
                autoLogin.alpha = 0.3f
            } else {
                autoLogin.isEnabled = true
                autoLogin.alpha = 1f
            }
        }
    }

    /**
     * The progress dialog shown here is dismissed first in both onSuccess and onFailure, so it
     * closes even when parsing the response throws.
     */
    internal fun getCode() {
        MasterDialog.showProgressDialog(this, R.string.pro_loading, null)
        val params = RequestParams()
        params.put("mobile", phone)

        BaseHttpClien.postRequest(HttpConstant.getVerificationUrl(), params, object : DisposeDataListener {
            override fun onSuccess(responseObj: Any) {
                MasterDialog.dismissProgressDialog()
                try {
                    val json = JSONObject(responseObj as String)
                    // The code is compared as a string; optString returns "" for a missing key, so
                    // a body without "code" takes the error branch.
                    if (TextUtils.equals(json.optString("code"), "200")) {
                        VerificationCodeInputActivity.start(
                            this@AutoReadPhoneNumberLoginActivity,
                            "+86",
                            phone
                        )
                    } else {
                        // Uses the server msg when it is present and falls back to
                        // R.string.request_error when it is empty, e.g. {"code":"500"} shows the
                        // generic error text.
                        var msg =
                            if (TextUtils.isEmpty(json.optString("msg"))) resources.getString(R.string.request_error)
                            else json.optString("msg")
                        this@AutoReadPhoneNumberLoginActivity.toast(msg, R.mipmap.icon_toast_fail)
                    }
                } catch (e: Exception) {
                    // A response that is not a String, or is not valid JSON, lands here and only
                    // prints the stack trace, so no toast appears.
                    e.printStackTrace()
                }

            }

            override fun onFailure(responseObj: Any, code: Int) {
                MasterDialog.dismissProgressDialog()
                try {
                    // The failure body is parsed the same way, e.g. {"msg":""} becomes the
                    // request_error toast.
                    var msg = JSONObject(responseObj as String).optString("msg")
                    msg = if (TextUtils.isEmpty(msg)) resources.getString(R.string.request_error) else msg
                    this@AutoReadPhoneNumberLoginActivity.toast(msg, R.mipmap.icon_toast_fail)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
    }
}
