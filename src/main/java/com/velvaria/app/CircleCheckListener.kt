/*
 * Turns the reply of the network check started by CircleTickConsumer into a connect outcome,
 * logging milliseconds since the activity's start value. Only the exact string "true" counts as
 * success. "false" calls errorConnect(true), and any other reply or a failure calls
 * errorConnect(false).
 */
package com.velvaria.app

import android.util.Log

import com.wp.commonlib.http.ApiService

class CircleCheckListener(private val tick: CircleTickConsumer) : ApiService.OnFinishListener<String>() {

    override fun onResp(t: String?) {
        tick.activity.showLog("vpn:结束IP163请求,成功,耗时${System.currentTimeMillis() - tick.activity.start}毫秒")
        if (t != null) Log.e("success", t)
        // Once the circle timer is disposed, a late reply is dropped without changing the outcome.
        if (tick.activity.startCircleTimer?.isDisposed == true) return
        when (t) {
            "true" -> {
                tick.activity.successConnect()
            }
            "false" -> {
                tick.activity.errorConnect(true)
            }
            else -> {
                tick.activity.errorConnect(false)
            }
        }
    }

    override fun onFail(t: Throwable?) {
        tick.activity.showLog("vpn:结束IP163请求,失败,${t?.message},耗时${System.currentTimeMillis() - tick.activity.start}毫秒")
        if (tick.activity.startCircleTimer?.isDisposed == true) return
        tick.activity.errorConnect(false)
    }
}
