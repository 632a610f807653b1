/*
 * Drives the unlock countdown. Each timer tick redraws the progress arc, and once the VPN has
 * stayed connected for 3000 ms it starts one network check through CircleCheckListener. The shared
 * Ref.LongRef holds the tick at which the connection was first seen, with 0 meaning not yet seen.
 */
package com.velvaria.app

import com.kyle.shadowsocks.core.VpnManager
import com.kyle.shadowsocks.core.bg.BaseService
import com.wp.commonlib.http.api.Url

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

class CircleTickConsumer(val activity: MainActivity, private val sweepAngle: Int, private val millisInFuture: Long,
                         private val startAngle: Int, private val timeWhenConnected: Ref.LongRef) : Consumer<Long> {


    override fun accept(elapsed: Long) {
        // The arc grows with elapsed time. For example, sweepAngle 360, millisInFuture 10000 and
        // elapsed 2500 give 360 - (360 * 0.75) = 90.
        val sweep =
                (sweepAngle - (sweepAngle * ((millisInFuture - elapsed).toFloat() / millisInFuture.toFloat())).toInt())
        activity.binding.circle.startCircle(startAngle, sweep)
        if (VpnManager.instance.state == BaseService.State.Connected) {
            if (timeWhenConnected.element == 0L) {
                timeWhenConnected.element = elapsed
            }
            if (elapsed - timeWhenConnected.element >= 3000) {
                // Moving the mark to millisInFuture keeps elapsed minus it below 3000 on the
                // remaining ticks, so the check is sent only once.
                timeWhenConnected.element = millisInFuture
                activity.showLog("vpn: vpn连接成功，开始检测ip163,地址:${Url.IP163}")
                activity.apiService.checkNetWork(CircleCheckListener(this))
            }
        }

        if (elapsed == millisInFuture) {
            //倒计时停止
            activity.showLog("vpn: 倒计时完毕,流程未走完，解锁失败，关闭流程")
            if (!MainActivity.mainActivity.isLockuccess) {
                MainActivity.mainActivity.errorConnect(false)
            }
            activity.binding.rlFab.isEnabled = true
            activity.binding.tvClose.isEnabled = true
            activity.startCircleTimer?.dispose()
        }
    }

}
