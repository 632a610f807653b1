// Stand-in for the VPN core's TrafficStats (com.kyle.shadowsocks.core.aidl): rates in bytes per
// second and totals in bytes.
package com.kyle.shadowsocks.core.aidl

data class TrafficStats(
    var txRate: Long = 0L,
    var rxRate: Long = 0L,
    var txTotal: Long = 0L,
    var rxTotal: Long = 0L
)
