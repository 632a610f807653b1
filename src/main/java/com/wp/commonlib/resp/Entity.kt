package com.wp.commonlib.resp

/**
 * Counts of one host's ping and status results.
 */
class Entity {
    var httpDelaySuccessCount = 0
    var httpDelayFailCount = 0
    var httpsDelaySuccessCount = 0
    var httpsDelayFailCount = 0
    var httpRequestSuccessCount = 0
    var httpRequestFailCount = 0
    var httpsRequestSuccessCount = 0
    var httpsRequestFailCount = 0
}
