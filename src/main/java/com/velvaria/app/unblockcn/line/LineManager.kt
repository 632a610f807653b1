/*
 * Fetches the line list from the server, stores each line as a proxy profile, and keeps the
 * results in the shared lines list that LineAdapter shows and probes. getLine maps each SSR
 * account onto a Profile, creates or updates the stored profile for that position, and then
 * reports through OnGetLineListener. The companion also holds a blocking TCP reachability check
 * and a main-thread handler that writes delay text into an LProfile from a message.
 */
package com.velvaria.app.unblockcn.line

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import com.kyle.shadowsocks.core.database.Profile
import com.kyle.shadowsocks.core.database.ProfileManager
import com.velvaria.app.velvaria.line.LProfile
import com.wp.commonlib.http.ApiService
import com.wp.commonlib.resp.LineResp

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

class LineManager {
    companion object {
        /** The lines in the server's order, each with its stored profile. */
        val lines = ArrayList<LProfile>()

        fun getLine(api: ApiService, handler: OnGetLineListener) {
            // onSuccess is called only after every account has been written; a transport failure
            // reported through onFail goes straight to onFaild.
            api.getLine(com.velvaria.app.velvaria.line.LineManager.getLineUrl(), object : ApiService.OnFinishListener<LineResp>() {
                override fun onResp(t: LineResp?) {
                    // A null response or null accounts list is a failure, before any profile is
                    // written.
                    val accounts = t?.accounts ?: return handler.onFaild()
                    // 将服务器返回的线路保存到本地
                    for (i in accounts.indices) {
                        val ssr = accounts[i].ssr
                        val item = Profile()
                        // The list index is the line's place in LineManager.lines, so a line's
                        // identity depends on its position in the server response.
                        item.host = ssr.ssr_ip
                        item.password = ssr.ssr_password
                        item.method = ssr.ssr_encrypt
                        // bypass is true exactly when the account has a non-empty password.
                        item.bypass = !TextUtils.isEmpty(ssr.ssr_password)
                        try {
                            // A missing or non-numeric port falls back to the fixed value instead
                            // of dropping the whole list.
                            item.remotePort = Integer.parseInt(ssr.ssr_port)
                        } catch (e: Exception) {
                            item.remotePort = 1234
                        }

                        item.name = ssr.name
                        // Existing rows are updated by position, so a repeated fetch never
                        // duplicates profiles. Rows past the new list length are left as they are.
                        if (i >= LineManager.lines.size) {
                            LineManager.lines.add(LProfile())
                            ProfileManager.createProfile(item)
                        } else {
                            // Reusing the stored id makes updateProfile overwrite the same row, so
                            // the adapter's id-based selection mark stays on the same position
                            // after a refetch.
                            item.id = LineManager.lines[i].profile!!.id
                            ProfileManager.updateProfile(item)
                        }
                        LineManager.lines[i].profile = item
                        LineManager.lines[i].lineName = ssr.name
                    }
                    handler.onSuccess()
                }

                override fun onFail(t: Throwable?) {
                    handler.onFaild()
                }

            })
        }

        /**
         * Opens a real socket and blocks for up to 3000 ms, so it must run off the main thread;
         * LineAdapter calls it from its pool threads.
         */
        fun isHostConnectable(host: String, port: Int): Boolean {
            val socket = Socket()
            try {
                socket.connect(InetSocketAddress(host, port), 3000)
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            } finally {
                try {
                    socket.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return true
        }

        /**
         * Expects msg.obj to be an LProfile. A what of 1 means timeout; any other what reads the
         * "delay" string from the data bundle, keeps it without adding "ms", and turns an empty
         * string into "超时". It changes only the field and does not ask any list to redraw.
         */
        var delayHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message?) {
                super.handleMessage(msg)
                val p = msg?.obj as LProfile
                if (msg.what == 1) {
                    p.delay = "超时"
                } else {
                    val delay = msg.data.getString("delay")
                    if (delay == "") {
                        p.delay = "超时"
                    } else {
                        p.delay = delay
                    }
                }
            }
        }
    }

    interface OnGetLineListener {

        @Throws(IOException::class)
        fun onSuccess()
        fun onFaild()

    }
}
