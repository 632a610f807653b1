/*
 * After the API check started by PromotionClickListener responds, opens the in-app web view on the
 * promotion endpoint with a fixed page title.
 */
package com.velvaria.app

import com.velvaria.app.velvaria.web.WebViewActivity
import com.wp.commonlib.http.ApiService
import com.wp.commonlib.http.api.Url

class PromotionApiListener(private val listener: PromotionClickListener) :
    ApiService.OnLoadApiResp() {
    override fun onResp() {
        WebViewActivity.startSelf(listener.activity, Url.api.PROMOTION, "领取会员")
    }
}
