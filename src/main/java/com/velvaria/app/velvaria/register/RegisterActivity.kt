/*
 * Registration screen that acts as the view for RegisterPresenter. The presenter pulls the user
 * name, password, repeated password and consent state through the getters here. On success it
 * calls onRegisterSuccess, which opens RegisterSuccessActivity and closes this screen. initView
 * must install the presenter before register or checkPrivacy run, because both dereference it with
 * !!.
 */
package com.velvaria.app.velvaria.register

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.velvaria.app.R
import com.velvaria.app.velvaria.base.mvp.MvpActivity
import com.velvaria.app.velvaria.privacy.PrivacyDialog
import com.velvaria.app.velvaria.register_success.RegisterSuccessActivity
import com.velvaria.app.databinding.ActivityRegiesterBinding

class RegisterActivity : MvpActivity<RegisterPresenter, ActivityRegiesterBinding>(), RegisterView {
    override fun getLayoutId(): Int = R.layout.activity_regiester

    override fun getUserName(): String {
        return binding!!.etUser.text.toString()
    }

    override fun getPassword(): String {
        return binding!!.etPass.text.toString()
    }

    override fun getPasswordRepeat(): String {
        return binding!!.etPassRepeat.text.toString()
    }

    /**
     * Validation and the request are left to the presenter, which reads the input fields back
     * through this view.
     */
    override fun register(view: View) {
        presenter!!.register(this)
    }

    override fun onRegisterSuccess(info: String) {
        val intent = Intent(this, RegisterSuccessActivity::class.java)
        // The presenter's result string is passed on under the "name" extra.
        intent.putExtra("name", info)
        startActivity(intent)
        // Finishing removes the form, so going back from the success screen does not return here.
        finish()
    }

    /**
     * Yields false when the binding is null, treating that case as no consent.
     */
    override fun isAllowPrivacy(): Boolean = binding?.cbPrivacy?.isChecked == true

    /**
     * Ticks the box before retrying, so isAllowPrivacy returns true on the presenter's second
     * check.
     */
    override fun checkPrivacy() {
        binding!!.cbPrivacy.isChecked = true
        presenter!!.register(this)
    }

    override fun initView() {
        setPresenter(RegisterPresenter(this))
        title = "注册"
        val spannableString = SpannableStringBuilder()
        spannableString.append("我同意《用户协议》《隐私政策》")
        // The text is 15 characters long. The range 3..9 covers 《用户协议》 with its brackets, and
        // 9..15 covers 《隐私政策》. Editing the text means moving these offsets.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                PrivacyDialog.toUserAgreement(this@RegisterActivity, null)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the span's link styling but drops the underline.
                ds.isUnderlineText = false
            }
        }, 3, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
            3,
            9,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                PrivacyDialog.toPrivacyAgreement(this@RegisterActivity, null)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
            9,
            15,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding?.tvPrivacy?.text = spannableString
        // Without LinkMovementMethod the ClickableSpans would get no taps.
        binding?.tvPrivacy?.movementMethod = LinkMovementMethod.getInstance()
        binding?.cbPrivacy?.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean -> }
    }
}
