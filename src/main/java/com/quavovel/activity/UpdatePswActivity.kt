/*
 * Runs a two-step password change: step one takes a mobile number and a verification code
 * requested from the server, and step two takes the new password twice and posts it with that
 * code. switchIndex decides which layout is visible, and onResume reads that visibility to choose
 * which field gets focus and the keyboard. Text watchers enable the next and submit buttons once
 * input reaches minimum lengths, while the click handlers apply the stricter checks. A timer named
 * "start_time" drives the resend countdown, and stopTime both cancels it and restores the send
 * button.
 */
package com.quavovel.activity

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import com.base.BaseActivity
import com.base.dialog.DiagUtils
import com.base.dialog.MasterDialog
import com.base.extension.toast
import com.base.util.DrawableUtils
import com.base.util.TimerTaskUtils
import com.base.util.Utils
import com.base.util.WindowUtils
import com.http.BaseHttpClien
import com.http.DisposeDataListener
import com.http.RequestParams
import com.quavovel.R
import com.quavovel.constant.HttpConstant
import com.quavovel.databinding.UpdatePswActivityBinding
import java.util.regex.Pattern
import org.json.JSONObject

class UpdatePswActivity : BaseActivity() {
    private lateinit var binding: UpdatePswActivityBinding
    /**
     * Countdown value shown on the send button; set to seconds when a code is sent, then read and
     * decremented on each timer tick.
     */
    private var temp_seconds = 0
    private val seconds = 60
    /**
     * Accepts 8 to 20 characters drawn from letters, digits and non-word characters or underscore,
     * but rejects a string made of only one of those kinds: "abcdefgh" and "12345678" fail,
     * "abcd1234" passes, and "ab12" fails on length.
     */
    private val pswRule = "^(?![a-zA-Z]+$)(?![a-z]+$)(?![A-Z]+$)(?![0-9]+$)(?![\\W_]+$)[a-zA-Z0-9\\W_]{8,20}$"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and only set as the content view at the end of onCreate, once
        // every listener is attached.
        binding =
            DataBindingUtil.inflate(layoutInflater, R.layout.update_psw_activity, null, false)
        binding.titleLayout.backLl.setOnClickListener {
            if (Utils.isTooWorryClick(500)) {
                return@setOnClickListener
            }
            finish()
        }
        binding.titleLayout.titleTv.text = getString(R.string.update_psw)
        val cornerRadius=WindowUtils.getDip(R.dimen.dp_8)
        val gradientColor= intArrayOf(WindowUtils.getColor(R.color.color_F5DBA1),WindowUtils.getColor(R.color.color_FFF1DD))
        // Both action buttons get the same left-to-right gradient with 8dp corners.
        DrawableUtils.setRectangleGradient(binding.nextText,cornerRadius,gradientColor,GradientDrawable.Orientation.LEFT_RIGHT)
        DrawableUtils.setRectangleGradient(binding.submitText,cornerRadius,gradientColor,GradientDrawable.Orientation.LEFT_RIGHT)
        binding.sendCodeText.setOnClickListener {
            if (Utils.isTooWorryClick(500)) {
                return@setOnClickListener
            }
            getCode()
        }
        binding.nextText.setOnClickListener {
            if (Utils.isTooWorryClick(500)) {
                return@setOnClickListener
            }
            nextHandler()
        }
        binding.submitText.setOnClickListener {
            if (Utils.isTooWorryClick(500)) {
                return@setOnClickListener
            }
            submit()
        }
        // The mobile and code watchers re-check the next button and the two password watchers
        // re-check the submit button, so each button reflects its own step's fields on every
        // keystroke.
        binding.mobileEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkNextBtnState()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.codeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkNextBtnState()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.pswEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkSubmitBtnState()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.againPswEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkSubmitBtnState()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        setContentView(binding.root)
        // The screen always opens on the verification step.
        switchIndex(0)
    }

    /**
     * 设置密码切换
     *
     * @param index 0 发送验证码  1 设置密码
     */
    private fun switchIndex(index: Int) {
        // Any index other than 1 falls through to the verification step.
        if (index == 1) {
            binding.verifyMobileNumberText.setTextColor(WindowUtils.getColor(R.color.color_33333))
            binding.setNewPassword.setTextColor(WindowUtils.getColor(R.color.colorAccent))
            binding.getCodeLayout.visibility = View.GONE
            binding.setNewPswLayout.visibility = View.VISIBLE
        } else {
            binding.verifyMobileNumberText.setTextColor(WindowUtils.getColor(R.color.colorAccent))
            binding.setNewPassword.setTextColor(WindowUtils.getColor(R.color.color_33333))
            binding.getCodeLayout.visibility = View.VISIBLE
            binding.setNewPswLayout.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Visibility of the code layout is the only record of the current step, so focus follows
        // whichever step switchIndex last showed.
        if (binding.getCodeLayout.visibility == View.VISIBLE) {
            binding.mobileEdit.requestFocus()
            // Places the cursor after any existing text; a null text gives position 0.
            binding.mobileEdit.setSelection(binding.mobileEdit.text?.length ?: 0)
            binding.mobileEdit.let { DiagUtils.showKeyboard(it,this) }
        } else {
            binding.pswEdit.requestFocus()
            binding.pswEdit.setSelection(binding.pswEdit.text?.length ?: 0)
            binding.pswEdit.let { DiagUtils.showKeyboard(it,this) }
        }
    }

    /**
     * 检查下一步按钮状态
     */
    private fun checkNextBtnState(){
        val mobile=binding.mobileEdit.text.toString()
        val code=binding.codeEdit.text.toString()
        // Needs exactly 11 mobile characters and at least 4 code characters, so a 10-character
        // number or a 3-character code leaves the button disabled at 30% opacity.
        if(Utils.isEmpty(mobile)||Utils.isEmpty(code)||mobile.length!=11||code.length<4){
            binding.nextText.isEnabled=false
            binding.nextText.alpha=0.3f
        }else{
            binding.nextText.isEnabled=true
            binding.nextText.alpha=1f
        }
    }

    /**
     * 检查提交按钮状态
     */
    private fun checkSubmitBtnState(){
        val psw=binding.pswEdit.text.toString()
        val againPsw=binding.againPswEdit.text.toString()
        // Only length is checked here; the pattern and the match between the two entries are
        // enforced in submit.
        if(psw.length<8||againPsw.length<8){
            binding.submitText.isEnabled=false
            binding.submitText.alpha=0.3f
        }else{
            binding.submitText.isEnabled=true
            binding.submitText.alpha=1f
        }
    }

    /**
     * 处理发送验证码状态
     *
     * @param sendOk 是否发送成功
     */
    private fun handSendCodeState(sendOk:Boolean) {
        if (sendOk) {
            // Locking the mobile field keeps the number fixed while its code is counting down.
            binding.mobileEdit.isEnabled=false
            binding.sendCodeText.isEnabled=false
            temp_seconds = seconds
            // The tick updates views, so it is given a Handler on the main looper.
            TimerTaskUtils.startTimer(
                "start_time", 1000L, {
                    binding.sendCodeText.text = "${temp_seconds}s"
                    temp_seconds--
                    if (temp_seconds < 0) {
                        stopTime()
                    }
                },
                Handler(Looper.getMainLooper()))
        } else {
            // Unlocks both controls so another code can be requested for the same or a new number.
            binding.mobileEdit.isEnabled=true
            binding.sendCodeText.isEnabled=true
            binding.sendCodeText.text=getString(R.string.send_code)
        }
    }

    /**
     * 停止计时器
     */
    private fun stopTime() {
        // Safe to reach when no countdown is running, since it is also called from nextHandler and
        // onDestroy.
        TimerTaskUtils.stopTimer("start_time")
        handSendCodeState(false)
    }

    /**
     * 获取验证码
     */
    fun getCode() {
        val mobile=binding.mobileEdit.text.toString()
        // The number is validated locally before any request or progress dialog starts.
        if(!Utils.isMobileNO2Contact(mobile)){
            toast(this, R.string.mobile_format_fail, R.mipmap.icon_toast_mobile)
            return
        }
        MasterDialog.showProgressDialog(this, R.string.pro_loading, null)
        val params= RequestParams()
        params.put("mobile",mobile)
        // The event value tells the verification endpoint which kind of code this request is for.
        params.put("event","resetpwd")
        val url=HttpConstant.getVerificationUrl()
        BaseHttpClien.postRequest(url,params,object : DisposeDataListener {
            override fun onSuccess(responseObj: Any) {
                MasterDialog.dismissProgressDialog()
                try {
                    val response=JSONObject(responseObj as String)
                    // The code is compared as a string; optString returns an empty string for a
                    // missing key, which counts as failure.
                    if(TextUtils.equals(response.optString("code"),"200")){
                        handSendCodeState(true)
                    }else{
                        // Falls back to the generic request_error text when the server sends no
                        // message.
                        val msg=if(TextUtils.isEmpty(response.optString("msg")))resources.getString(R.string.request_error)else{response.optString("msg")}
                        toast(this@UpdatePswActivity,msg,R.mipmap.icon_toast_fail)
                        handSendCodeState(false)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    // An unparseable body leaves the send button usable so the user can retry.
                    handSendCodeState(false)
                }
            }

            override fun onFailure(responseObj: Any, code: Int) {
                MasterDialog.dismissProgressDialog()
                // The button is reset before parsing so it is usable even when the error body is
                // not JSON.
                handSendCodeState(false)
                try {
                    val response=JSONObject(responseObj as String)
                    val msg=if(TextUtils.isEmpty(response.optString("msg")))resources.getString(R.string.request_error)else{response.optString("msg")}
                    toast(this@UpdatePswActivity,msg,R.mipmap.icon_toast_fail)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

        })
    }

    /**
     * 下一步操作
     */
    fun nextHandler(){
        val mobile=binding.mobileEdit.text.toString()
        if(!Utils.isMobileNO2Contact(mobile)){
            toast(this, R.string.mobile_format_fail, R.mipmap.icon_toast_mobile)
            return
        }
        // Repeats the 4-character minimum so the step cannot advance if the button was pressed
        // with a shorter code.
        if(binding.codeEdit.text.toString().length<4){
            toast(this, R.string.code_fail, R.mipmap.icon_toast_mobile)
            return
        }
        // Shows the password step, then stopTime cancels the countdown and re-enables the now
        // hidden mobile field and send button.
        switchIndex(1)
        stopTime()
    }

    /**
     * 提交设置按钮
     */
    fun submit(){
        val psw=binding.pswEdit.text.toString()
        val againPsw=binding.againPswEdit.text.toString()
        // The pattern is checked before equality, so a weak password reports the rule tip even
        // when both entries differ.
        if(!Pattern.compile(pswRule).matcher(psw).matches()){
            toast(this, R.string.pre_psw_rule_tip, R.mipmap.icon_toast_psw)
            return
        }
        if(psw!=againPsw){
            toast(this, R.string.psw_not_same, R.mipmap.icon_toast_psw)
            return
        }
        MasterDialog.showProgressDialog(this, R.string.pro_loading, null)
        val params= RequestParams()
        // Sends the new password under the key "pay" together with the code typed in step one.
        params.put("pay",psw)
        params.put("verifyCode",binding.codeEdit.text.toString())
        val url=HttpConstant.getSetPswUrl()
        BaseHttpClien.postRequest(url,params,object : DisposeDataListener {
            override fun onSuccess(responseObj: Any) {
                MasterDialog.dismissProgressDialog()
                try {
                    val response=JSONObject(responseObj as String)
                    if(TextUtils.equals(response.optString("code"),"200")){
                        // A "200" code closes the screen with no further message.
                        finish()
                    }else{
                        val msg=if(TextUtils.isEmpty(response.optString("msg")))resources.getString(R.string.request_error)else{response.optString("msg")}
                        toast(this@UpdatePswActivity,msg,R.mipmap.icon_toast_fail)
                    }
                }catch (e:Exception){
                    // A body that is not JSON only logs the exception, leaving the user on the
                    // screen with no message.
                    e.printStackTrace()
                }
            }

            override fun onFailure(responseObj: Any, code: Int) {
                MasterDialog.dismissProgressDialog()
                try {
                    val response=JSONObject(responseObj as String)
                    // Uses the server message from the failure body when present, else the generic
                    // request_error text.
                    val msg=if(TextUtils.isEmpty(response.optString("msg")))resources.getString(R.string.request_error)else{response.optString("msg")}
                    toast(this@UpdatePswActivity,msg,R.mipmap.icon_toast_fail)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so its tick does not keep updating views of a destroyed activity.
        stopTime()
    }

}
