/*
 * A mutable holder for one line entry: a shadowsocks Profile plus display fields for delay,
 * status, name, an open flag and an acl string.
 */
package com.velvaria.app.velvaria.line

import com.kyle.shadowsocks.core.database.Profile

class LProfile {

    var delay: String = ""
    var status: String = ""
    var lineName: String = ""
    var isOpen: Boolean = true
    var acl: String? = ""
    var profile: Profile? = null

}
