/*
 * Fetches the server lines for the current user and turns each account in the response into a
 * saved shadowsocks Profile wrapped in an LProfile. getLineUrl builds the request address from
 * stored preferences, and getLine sends it and reports through OnGetLineListener. Each profile is
 * written through ProfileManager before the list is handed back, so later lookups by id or name
 * can find it.
 */
package com.velvaria.app.velvaria.line

import android.util.Log
import com.kyle.shadowsocks.core.database.Profile
import com.kyle.shadowsocks.core.database.ProfileManager
import com.wp.commonlib.enum_.RuleMode
import com.wp.commonlib.http.ApiService
import com.wp.commonlib.http.api.Url
import com.wp.commonlib.resp.LineResp
import com.wp.commonlib.utils.PreferenceHelper
import com.wp.commonlib.utils.UserManager

class LineManager {
    interface OnGetLineListener {
        fun onSuccess(list: ArrayList<LProfile>)
        fun onFail()
    }

    companion object {

        /**
         * The address is the endpoint for the rule mode, then the user name, the net_cloud value
         * and the net_env value. For example, in DIRECT mode with no cloud value and the default
         * env, it is DIRECT + name + "wifi".
         */
        fun getLineUrl(): String {
            val netEnv = PreferenceHelper.readString("net_env", "wifi")
            val netCloud = PreferenceHelper.readString("net_cloud", "")
            // When no mode is stored, CUSTOMER_RULE is used, which selects the LIST endpoint.
            val mode = RuleMode.getMode(
                PreferenceHelper.readString(
                    "rule_mode",
                    RuleMode.CUSTOMER_RULE.string
                )
            )
            val urlLine = when (mode) {
                RuleMode.CUSTOMER_RULE -> {
                    Url.api.LIST + UserManager.getUserName() + netCloud
                }
                RuleMode.DIRECT -> {
                    Url.api.DIRECT + UserManager.getUserName() + netCloud
                }
                RuleMode.TRANSIT -> {
                    Url.api.TRANSIT + UserManager.getUserName() + netCloud
                }
            }
            return urlLine + netEnv
        }

        fun getLine(api: ApiService, handler: OnGetLineListener) {

            api.getLine(getLineUrl(), object : ApiService.OnFinishListener<LineResp>() {
                override fun onResp(t: LineResp?) {
                    Log.e("line", "${t?.accounts?.size}")
                    // A missing accounts list counts as failure. An empty list succeeds with no
                    // lines.
                    if (t?.accounts == null) {
                        handler.onFail()
                        return
                    }
                    val list = ArrayList<LProfile>()
                    for (i in t.accounts!!.indices) {
                        val account = t.accounts!!.get(i)
                        val ssr = account.ssr
                        val lProfile = LProfile()
                        val profile = Profile()
                        lProfile.status = account.status
                        lProfile.acl = ssr.acl
                        profile.host = ssr.ssr_ip ?: ""
                        // The id is the account's index in the response, so ids run 0, 1, 2 and so
                        // on in response order.
                        profile.id = i.toLong()
                        profile.name = ssr.name ?: ""
                        profile.password = ssr.ssr_password ?: ""
                        // Null fields fall back to empty strings, and a missing cipher falls back
                        // to aes-256-cfb.
                        profile.method = ssr.ssr_encrypt ?: "aes-256-cfb"

                        if (ssr.remote_dns != null) {
                            profile.remoteDns = ssr.remote_dns
                        }
                        if (ssr.udp_dns != null) {
                            // Only the exact text "true" turns UDP DNS on. Any other value turns
                            // it off.
                            profile.udpdns = ssr.udp_dns.equals("true")
                        }
                        try {
                            // A missing or non-numeric port becomes -1 instead of aborting the
                            // whole list.
                            profile.remotePort = Integer.parseInt(ssr.ssr_port)
                        } catch (e: Exception) {
                            profile.remotePort = -1
                        }
                        lProfile.lineName = ssr.name
                        // Each profile is stored before it is added, so tapping a line can switch
                        // to its id.
                        ProfileManager.createProfile(profile)
                        lProfile.profile = profile
                        list.add(lProfile)
                    }

                    handler.onSuccess(list)
                }

                override fun onFail(t: Throwable) {
                    // Runs the base failure handling first, then tells the caller.
                    super.onFail(t)
                    handler.onFail()

                }
            })
        }
    }
}
