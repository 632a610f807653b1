// Stand-in for the VPN core's Acl (com.kyle.shadowsocks.core.acl): the custom routing rules, kept
// as the list of rule-file URLs they come from.
package com.kyle.shadowsocks.core.acl

import java.net.URL

class Acl {
    val urls = ArrayList<URL>()

    companion object {
        var customRules = Acl()
    }
}
