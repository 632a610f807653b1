/*
 * After the API check started by CooperateClickListener responds, opens the in-app web view on the
 * cooperate endpoint with a fixed page title.
 */
package com.velvaria.app

import com.velvaria.app.velvaria.web.WebViewActivity
import com.wp.commonlib.http.ApiService
import com.wp.commonlib.http.api.Url

class CooperateApiListener(private val listener: CooperateClickListener) :
    ApiService.OnLoadApiResp() {
    override fun onResp() {
        WebViewActivity.startSelf(listener.activity, Url.api.COOPERATE, "合作")
    }
}
