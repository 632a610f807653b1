package com.velvaria.app.velvaria.privacy

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.velvaria.app.R
import com.velvaria.app.velvaria.web.WebViewActivity
import com.flyco.roundview.RoundTextView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.wp.commonlib.http.ApiService
import com.wp.commonlib.http.api.Url
import com.wp.commonlib.utils.FocusViewManager
import com.wp.commonlib.utils.ScreenUtil

/**
 * First-start consent popup with links to the user agreement and the privacy policy; agreeing
 * closes it and calls confirmListener, declining closes it and the screen that showed it.
 */
class PrivacyDialog(context: Context, var confirmListener: OnConfirmListener) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_privacy
    }

    override fun onCreate() {
        super.onCreate()
        val user = "《用户协议》"
        val privacy = "《隐私政策》"
        val ssb = SpannableStringBuilder()
        ssb.append("欢迎使用" + context.getString(R.string.app_name) + "！请您仔细阅读" + user + "和" + privacy
                + "，点击“同意”即表示您已阅读并同意全部条款。")
        // Each title opens its page, coloured and without an underline.
        fun link(title: String, open: () -> Unit) {
            val start = ssb.indexOf(title)
            ssb.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    open()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, start, start + title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)),
                    start, start + title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        link(user) { toUserAgreement(context, null) }
        link(privacy) { toPrivacyAgreement(context, null) }
        findViewById<TextView>(R.id.tvInfo).text = ssb
        findViewById<TextView>(R.id.tvInfo).movementMethod = LinkMovementMethod.getInstance()
        findViewById<RoundTextView>(R.id.tvAgree).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                dismiss()
                confirmListener.onConfirm()
            }
        })
        findViewById<TextView>(R.id.tvNotAgree).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                dismiss()
                (context as? Activity)?.finish()
            }
        })
        FocusViewManager.setFocus(findViewById<RoundTextView>(R.id.tvAgree), findViewById(R.id.tvNotAgree))
        findViewById<RoundTextView>(R.id.tvAgree).requestFocus()
    }

    override fun getMaxWidth(): Int {
        return (ScreenUtil.getScreenWidth(context) * 0.85f).toInt()
    }

    companion object {
        /**
         * Opens the user agreement in a web view: the given url, or the server's (Url.api.RULE).
         */
        fun toUserAgreement(context: Context, url: String?) {
            ApiService.getInstance(context).checkApi(object : ApiService.OnLoadApiResp() {
                override fun onResp() {
                    WebViewActivity.startSelf(context, url ?: Url.api.RULE, "用户协议")
                }
            })
        }

        /**
         * Opens the privacy policy in a web view: the given url, or the server's (Url.api.PRIVACY).
         */
        fun toPrivacyAgreement(context: Context, url: String?) {
            ApiService.getInstance(context).checkApi(object : ApiService.OnLoadApiResp() {
                override fun onResp() {
                    WebViewActivity.startSelf(context, url ?: Url.api.PRIVACY, "隐私政策")
                }
            })
        }
    }
}
