// Stand-in for the VPN core's BootReceiver (com.kyle.shadowsocks.core): whether the VPN may start
// again after a reboot. There is no tunnel to start here, so it is a setting only.
package com.kyle.shadowsocks.core

class BootReceiver {
    companion object {
        var enabled = false
    }
}
