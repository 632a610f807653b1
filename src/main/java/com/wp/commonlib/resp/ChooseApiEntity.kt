package com.wp.commonlib.resp

/**
 * A region's API host and what its checks found: the delays of ports 80 and 443 (null when the
 * last ping failed) and whether its status page answered true over http and https.
 */
class ChooseApiEntity(var areaName: String, var url: String?) {
    var httpDelay: Long? = null
    var httpsDelay: Long? = null
    var isHttpRequestSuccess = false
    var isHttpsRequestSuccess = false
}
