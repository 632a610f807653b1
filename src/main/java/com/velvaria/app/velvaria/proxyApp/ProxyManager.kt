/*
 * Loads the server's default proxy list and turns it into local proxy settings. If the user has
 * never set proxying up, it first stores defaults: proxy selected apps on, bypass off. Apps whose
 * isopen flag is "true" are then marked as chosen in ProxyAppAdapter. Last, the individual mode is
 * picked from the stored flags. Those flags are read after the defaults are written, so a first
 * run always ends in INDIVIDUAL_USE.
 */
package com.velvaria.app.velvaria.proxyApp

import android.content.Context
import com.velvaria.app.velvaria.utils.SPConstants
import com.wp.commonlib.http.ApiService
import com.wp.commonlib.resp.ProxyDefaultResp
import com.wp.commonlib.utils.PreferenceHelper

object ProxyManager {
    fun initProxy(context: Context) {
        ApiService.getInstance(context)
            .getProxyDefaultList(object : ApiService.OnFinishListener<ProxyDefaultResp>() {
                override fun onResp(proxyDefaultResp: ProxyDefaultResp) {
                    val appmode = proxyDefaultResp.appmode
                    appmode.appmode

                    //用户没有做过代理设置
                    if (!PreferenceHelper.readBoolean(SPConstants.USER_DO_PROXY)) {
                        //保存默认代理设置
                        PreferenceHelper.write(SPConstants.PROXY_APP, true)
                        PreferenceHelper.write(SPConstants.BY_PASS, false)
                    }

                    //保存配置的默认代理的app package name
                    val list = proxyDefaultResp.applist
                    // Only the exact string "true" counts as open, so values like "True" or "1"
                    // are left out.
                    val openApps: MutableList<ProxyDefaultResp.ApplistBean> = ArrayList()
                    for (bean in list) {
                        if ("true" == bean.isopen) {
                            openApps.add(bean)
                        }
                    }
                    val openPackageNames: MutableList<String> = ArrayList()
                    for (bean in openApps) {
                        openPackageNames.add(bean.packageName)
                    }
                    // The names are spread as varargs, so an empty list passes no names at all.
                    ProxyAppAdapter.changeChoosedApps(true, *openPackageNames.toTypedArray())

                    //按当前代理设置选择个别应用模式
                    val proxyApps = PreferenceHelper.readBoolean(SPConstants.PROXY_APP)
                    val byPass = PreferenceHelper.readBoolean(SPConstants.BY_PASS)
                    // When per-app proxying is off, no individual mode is set.
                    if (proxyApps) {
                        if (!byPass) {
                            ProxyAppAdapter.setCurIndividualWithClass(SPConstants.INDIVIDUAL_USE)
                        } else {
                            ProxyAppAdapter.setCurIndividualWithClass(SPConstants.INDIVIDUAL_NOT_USE)
                        }
                    }
                }

                // A failed request only calls the base handler, so no preference or adapter state
                // changes.
                override fun onFail(t: Throwable) {
                    super.onFail(t)
                }
            })
    }
}
