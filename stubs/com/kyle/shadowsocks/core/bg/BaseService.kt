// Stand-in for the VPN core's BaseService (com.kyle.shadowsocks.core.bg), which Maven Central does
// not serve: only the service states this app reads.
package com.kyle.shadowsocks.core.bg

object BaseService {
    /** canStop: the tunnel is up or coming up, so a run or stop takes it down. */
    enum class State(val canStop: Boolean = false) {
        Idle,
        Connecting(true),
        Connected(true),
        Stopping,
        Stopped
    }
}
