/*
 * Fetches payment platform settings from the server and gives each third-party service the entry
 * that belongs to the running app. getPayment shows a loading dialog and asks ApiService for a
 * PaymentResp. On success it picks one entry per platform by package name, initialises the WeChat,
 * Alipay, Weibo, QQ and PayPal services, and then forwards the response to the caller's listener.
 * On failure the error goes to the caller instead. Both paths dismiss the dialog as their last
 * step.
 */
package com.wp.commonlib.utils

import android.app.Activity
import com.wp.commonlib.dialog.LoadingDialog
import com.wp.commonlib.http.ApiService
import com.wp.commonlib.resp.PaymentResp
import com.wp.commonlib.third.AliPayService
import com.wp.commonlib.third.PaypalService
import com.wp.commonlib.third.QQService
import com.wp.commonlib.third.WeiboService
import com.wp.commonlib.third.WeixinService

object PlatformManager {

    @JvmStatic
    fun getPayment(activity: Activity, onGetPlatformListener: ApiService.OnFinishListener<PaymentResp>) {
        // The dialog reference may be null, which is why both callbacks dismiss it with a safe
        // call.
        val loading = LoadingDialog.showLoading(activity)
        ApiService.getInstance(activity).getPayment(object : ApiService.OnFinishListener<PaymentResp>() {
            override fun onResp(paymentResp: PaymentResp) {
                // For each platform, keep the last entry whose package name matches this app
                var qq: PaymentResp.qq? = null
                var wechat: PaymentResp.wechat? = null
                var weibo: PaymentResp.weibo? = null
                // PayPal has two separate lists, mainland and overseas, and both picks are passed
                // to PaypalService.init together.
                var paypal_overseas: PaymentResp.paypal? = null
                var paypal_mainland: PaymentResp.paypal? = null
                var alipay: PaymentResp.alipay? = null
                // The match is an exact string comparison with activity.packageName, and a
                // platform with no match stays null. For example, with entries for "a.b" and "c.d"
                // and an app named "c.d", the "c.d" entry is chosen. If "c.d" appeared twice, the
                // later entry would be chosen.
                for (i in paymentResp.qq.indices) {
                    if (activity.packageName == paymentResp.qq[i].packageName) {
                        qq = paymentResp.qq[i]
                    }
                }
                for (i in paymentResp.weibo.indices) {
                    if (activity.packageName == paymentResp.weibo[i].packageName) {
                        weibo = paymentResp.weibo[i]
                    }
                }
                for (i in paymentResp.paypal_mainland.indices) {
                    if (activity.packageName == paymentResp.paypal_mainland[i].packageName) {
                        paypal_mainland = paymentResp.paypal_mainland[i]
                    }
                }
                for (i in paymentResp.paypal_overseas.indices) {
                    if (activity.packageName == paymentResp.paypal_overseas[i].packageName) {
                        paypal_overseas = paymentResp.paypal_overseas[i]
                    }
                }
                for (i in paymentResp.alipay.indices) {
                    if (activity.packageName == paymentResp.alipay[i].packageName) {
                        alipay = paymentResp.alipay[i]
                    }
                }
                for (i in paymentResp.wechat.indices) {
                    if (activity.packageName == paymentResp.wechat[i].packageName) {
                        wechat = paymentResp.wechat[i]
                    }
                }
                // All five init calls run before the caller's onResp, so the caller's code only
                // runs after every service has been handed its entry or null.
                WeixinService.init(activity, wechat)
                AliPayService.init(alipay)
                WeiboService.init(activity, weibo)
                QQService.init(qq)
                PaypalService.init(paypal_mainland, paypal_overseas)
                // The caller receives the whole unfiltered response, not the entries picked above.
                onGetPlatformListener.onResp(paymentResp)
                loading?.dismiss()
            }
            override fun onFail(t: Throwable) {
                // The base listener's failure handling runs first, then the caller's.
                super.onFail(t)
                onGetPlatformListener.onFail(t)
                loading?.dismiss()
            }
        })
    }
}
