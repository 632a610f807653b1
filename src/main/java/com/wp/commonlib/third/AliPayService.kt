package com.wp.commonlib.third

import com.wp.commonlib.resp.PaymentResp

/**
 * Keeps the Alipay account the server names for this app.
 */
object AliPayService {
    var alipay: PaymentResp.alipay? = null

    fun init(alipay: PaymentResp.alipay?) {
        this.alipay = alipay
    }
}
