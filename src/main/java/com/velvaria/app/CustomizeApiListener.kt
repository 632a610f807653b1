/*
 * After the API check started by CustomizeClickListener responds, opens the in-app web view on the
 * customize endpoint with a fixed page title.
 */
package com.velvaria.app

import com.velvaria.app.velvaria.web.WebViewActivity
import com.wp.commonlib.http.ApiService
import com.wp.commonlib.http.api.Url

class CustomizeApiListener(private val listener: CustomizeClickListener) :
    ApiService.OnLoadApiResp() {
    override fun onResp() {
        WebViewActivity.startSelf(listener.activity, Url.api.CUSTOMIZE, "定制")
    }
}
