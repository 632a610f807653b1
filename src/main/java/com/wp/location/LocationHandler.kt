/*
 * Callback receiving either a location response or a failure message.
 */
package com.wp.location

interface LocationHandler {

    fun onLocation(resp: LocationResp)

    fun onFail(msg: String)
}
