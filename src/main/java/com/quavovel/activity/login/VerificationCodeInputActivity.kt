/*
 * A screen where the user enters a four-digit SMS code for a mobile number that arrives with the
 * launching Intent. start puts the area code and number in as extras, and onCreate reads them
 * back. Each character typed into a single input field with a hidden cursor is mirrored into four
 * separate boxes, and login runs once the field holds four characters. login posts the number and
 * code and, if the response code is "200", stores the returned LoginInfo, posts its token on RxBus
 * and closes this screen and MobileLoginActivity. getCode asks the server to send a fresh code.
 */
package com.quavovel.activity.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.base.BaseActivity
import com.base.dialog.DiagUtils
import com.base.dialog.MasterDialog
import com.base.extension.toast
import com.base.util.ActivityStackUtils
import com.base.util.JsonTools
import com.base.util.Utils
import com.http.BaseHttpClien
import com.http.DisposeDataListener
import com.http.RequestParams
import com.belsavo.HandleResult
import com.belsavo.RxBus
import com.quavovel.R
import com.quavovel.constant.HttpConstant
import com.quavovel.databinding.LoginMobile1ActivityBinding
import org.json.JSONObject

/**
 * 验证码输入界面
 */
class VerificationCodeInputActivity : BaseActivity() {

    private lateinit var mobile: String
    private lateinit var area_code: String

    private lateinit var binding: LoginMobile1ActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getStringExtra returns null for a missing extra, and Kotlin's toString on null gives the
        // text "null", so both lateinit fields are set without throwing.
        area_code = intent.getStringExtra("area_code").toString()
        mobile = intent.getStringExtra("mobile").toString()
        // The binding is inflated with no parent, and setContentView is called only at the end of
        // onCreate, after every listener is attached.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.login_mobile1_activity, null, false)
        binding.closeImg.setOnClickListener {
            // Clicks that Utils.isTooWorryClick(500) reports are dropped.
            if (Utils.isTooWorryClick(500)) {
                return@setOnClickListener
            }
            finish()
        }
        binding.smsReviceMobileText.text = String.format(
            getString(R.string.code_receive_mobile),
            "  $area_code  ${Utils.getFormatPhone(mobile)}"
        )

        // List order maps character index to box: index 0 goes to firstText and index 3 to
        // fourText. The list size of 4 is also the length that triggers login in afterTextChanged.
        val textViews = listOf<TextView>(binding.firstText, binding.secondText, binding.threeText, binding.fourText)
        binding.inputEdit.run {
            isCursorVisible = false
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                // All four boxes are rebuilt from the whole text on every change, not only the
                // changed range. For example, "12" sets the boxes to "1", "2", "" and "", and any
                // characters past the fourth are not shown.
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    val str = binding.inputEdit.text.toString()
                    for (i in textViews.indices) {
                        if (i < str.length) {
                            textViews[i].text = "${str[i]}"
                        } else {
                            textViews[i].text = ""
                        }
                    }
                }

                override fun afterTextChanged(p0: Editable?) {
                    // login runs only when the length is exactly four. Clearing the field with
                    // setText("") after a failed login also calls this watcher, but at length 0 it
                    // only blanks the boxes.
                    if (binding.inputEdit.text.toString().length == textViews.size) {
                        login()
                    }
                }
            })
        }
        binding.newGetCode.setOnClickListener {
            if (Utils.isTooWorryClick(500)) {
                return@setOnClickListener
            }
            binding.failText.visibility = View.GONE
            getCode()
        }
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        binding.inputEdit.requestFocus()
        // Puts the caret at the end of the text so new digits are appended. getText() may be null,
        // and then the position is 0.
        binding.inputEdit.setSelection(binding.inputEdit.getText()?.length ?: 0)
        DiagUtils.showKeyboard(binding.inputEdit, this)
    }

    internal fun login() {
        val verificationCode = binding.inputEdit.getText().toString()
        // Repeats the four-character check so that a direct call with a partial code sends no
        // request.
        if (verificationCode.length != 4) {
            return
        }
        MasterDialog.showProgressDialog(this, R.string.pro_loading, null)
        val params = RequestParams()
        params.put("mobile", mobile)
        params.put("verifyCode", verificationCode)
        params.put("source_platform", "app")
        BaseHttpClien.postRequest(
            HttpConstant.getLoginUrl(),
            params,
            object : DisposeDataListener {
                override fun onSuccess(responseObj: Any) {
                    MasterDialog.dismissProgressDialog()
                    try {
                        val jsonObject = JSONObject(responseObj as String)
                        // Success is decided by the JSON "code" field being the string "200", not
                        // by the HTTP status. optString returns an empty string when the field is
                        // absent, which sends the flow to the failure branch.
                        if (TextUtils.equals(jsonObject.optString("code"), "200")) {
                            toast(this@VerificationCodeInputActivity, R.string.login_suc, R.mipmap.icon_toast_suc)
                            // The "data" object is parsed into LoginInfo and stored in
                            // LoginInfoManager before its token is broadcast, so any receiver of
                            // HandleResult already sees the stored login.
                            val loginInfo =
                                JsonTools.parseObject(jsonObject.optJSONObject("data").toString(), LoginInfo::class.java)
                            LoginInfoManager.getInstance().setLoginUserInfo(loginInfo)
                            val handleResult = HandleResult(loginInfo.token)
                            RxBus.getInstance().post(handleResult)
                            // Closes both the phone-entry screen and this one, which returns the
                            // user to whatever was below them on the activity stack.
                            ActivityStackUtils.finishActivity(
                                MobileLoginActivity::class.java,
                                VerificationCodeInputActivity::class.java
                            )
                        } else {
                            binding.failText.visibility = View.VISIBLE
                            // Emptying the field also blanks the four boxes through the
                            // TextWatcher, so the user can type the code again.
                            binding.inputEdit.setText("")
                            toast(this@VerificationCodeInputActivity, R.string.login_fail, R.mipmap.icon_toast_fail)
                        }
                    } catch (e: Exception) {
                        // If the response cannot be parsed, the progress dialog is already gone
                        // and only a stack trace is printed, with no toast.
                        e.printStackTrace()
                    }
                }

                // A transport failure gets the same visible result as a non-200 code: the failure
                // text is shown, the field is cleared and a failure toast appears.
                override fun onFailure(responseObj: Any, code: Int) {
                    MasterDialog.dismissProgressDialog()
                    binding.failText.visibility = View.VISIBLE
                    binding.inputEdit.setText("")
                    toast(this@VerificationCodeInputActivity, R.string.login_fail, R.mipmap.icon_toast_fail)
                }
            }
        )
    }

    /**
     * 验证码获取
     */
    internal fun getCode() {
        MasterDialog.showProgressDialog(this, R.string.pro_loading, null)
        val params = RequestParams()
        params.put("mobile", mobile)
        BaseHttpClien.postRequest(
            HttpConstant.getVerificationUrl(),
            params,
            object : DisposeDataListener {
                override fun onSuccess(responseObj: Any) {
                    MasterDialog.dismissProgressDialog()
                    try {
                        val jsonObject = JSONObject(responseObj as String)
                        if (TextUtils.equals(jsonObject.optString("code"), "200")) {
                            toast(this@VerificationCodeInputActivity, R.string.code_send_suc, R.mipmap.icon_toast_suc)
                        } else {
                            // An empty or missing "msg" falls back to R.string.request_error.
                            // Otherwise the same "msg" value is read again and shown.
                            var msg = jsonObject.optString("msg")
                            msg = if (TextUtils.isEmpty(msg)) {
                                resources.getString(R.string.request_error)
                            } else {
                                jsonObject.optString("msg")
                            }
                            toast(this@VerificationCodeInputActivity, msg, R.mipmap.icon_toast_fail)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(responseObj: Any, code: Int) {
                    MasterDialog.dismissProgressDialog()
                    try {
                        // The failure payload is treated as a JSON string. If the cast or the
                        // parse throws, nothing is toasted.
                        val jsonObject = JSONObject(responseObj as String)
                        var msg = jsonObject.optString("msg")
                        msg = if (TextUtils.isEmpty(msg)) {
                            resources.getString(R.string.request_error)
                        } else {
                            jsonObject.optString("msg")
                        }
                        toast(this@VerificationCodeInputActivity, msg, R.mipmap.icon_toast_fail)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        )
    }

    companion object {
        /**
         * 跳转
         */
        fun start(context: Context, areaCode: String, mobile: String) {
            val intent = Intent(context, VerificationCodeInputActivity::class.java)
            intent.putExtra("area_code", areaCode)
            intent.putExtra("mobile", mobile)
            context.startActivity(intent)
        }
    }
}
