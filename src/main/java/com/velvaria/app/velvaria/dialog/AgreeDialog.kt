/*
 * Builds a consent popup whose text holds two tappable, colored links, one to the user agreement
 * and one to the privacy policy, and calls the caller's listener only when the user agrees. The
 * popup inflates dialog_show_privacy from getImplLayoutId, and onCreate attaches the spans and
 * button handlers to that layout.
 */
package com.velvaria.app.velvaria.dialog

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
import com.velvaria.app.velvaria.privacy.PrivacyDialog
import com.flyco.roundview.RoundTextView
import com.lxj.xpopup.core.CenterPopupView
import com.wp.commonlib.utils.FocusViewManager

/**
 * onSureClickListener is a public var, so the agree action can be replaced after construction;
 * only the agree button runs it.
 */
class AgreeDialog(
    context: Context,
    //同意监听回调
    var onSureClickListener: View.OnClickListener
) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        //设置显示内容
        val ssb = SpannableStringBuilder()
        ssb.append("是否同意《用户协议》《隐私政策》")
        //设置部分文字点击事件
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                //跳转指定页面 或 弹出对话框
                PrivacyDialog.toUserAgreement(context, null)
            }

            // ClickableSpan underlines by default; turning that off leaves the color span as the
            // only link styling.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            ), 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                //跳转指定页面 或 弹出对话框
                PrivacyDialog.toPrivacyAgreement(context, null)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            ), 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.tvInfo).text = ssb
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        findViewById<TextView>(R.id.tvInfo).movementMethod = LinkMovementMethod.getInstance()
        findViewById<RoundTextView>(R.id.tvAgree).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                // The callback fires before dismiss, so it runs while the popup is still on
                // screen; declining dismisses with no callback.
                onSureClickListener.onClick(view) //同意回调
                dismiss()
            }
        })
        findViewById<TextView>(R.id.tvNotAgree).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })
        FocusViewManager.setFocus(findViewById<RoundTextView>(R.id.tvAgree), findViewById(R.id.tvNotAgree))
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_show_privacy
    }
}
