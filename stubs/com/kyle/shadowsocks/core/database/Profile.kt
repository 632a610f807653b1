// Stand-in for the VPN core's Profile (com.kyle.shadowsocks.core.database): one line's settings.
// id 0 is no stored profile; ProfileManager.createProfile gives the real id.
package com.kyle.shadowsocks.core.database

class Profile {
    var id: Long = 0L
    var name: String? = ""
    var host: String = ""
    var remotePort: Int = 0
    var password: String = ""
    var method: String = ""
    var route: String = ""
    var remoteDns: String = ""
    var proxyApps: Boolean = false
    var bypass: Boolean = false
    var udpdns: Boolean = false
    var individual: String = ""
}
