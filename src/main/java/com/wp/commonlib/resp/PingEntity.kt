package com.wp.commonlib.resp

/**
 * A TCP endpoint to time: host (read as ip) and port.
 */
class PingEntity(host: String?, var port: Int?) {
    var ip: String? = host
}
