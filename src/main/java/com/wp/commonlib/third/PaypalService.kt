package com.wp.commonlib.third

import com.wp.commonlib.resp.PaymentResp

/**
 * Keeps the PayPal accounts the server names for this app, one for the mainland and one overseas.
 */
object PaypalService {
    var mainland: PaymentResp.paypal? = null
    var overseas: PaymentResp.paypal? = null

    fun init(mainland: PaymentResp.paypal?, overseas: PaymentResp.paypal?) {
        this.mainland = mainland
        this.overseas = overseas
    }
}
