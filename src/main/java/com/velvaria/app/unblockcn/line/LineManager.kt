package com.velvaria.app.unblockcn.line

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import com.velvaria.app.database.Profile
import com.velvaria.app.database.ProfileManager
import com.velvaria.app.unblockcn.net.api.ApiService
import com.velvaria.app.unblockcn.net.resp.LineResp

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

class LineManager {
    companion object {

        fun getLine(api: ApiService, handler: OnGetLineListener) {
            api.getLine(object : ApiService.OnResponseListener<LineResp> {
                override fun onResp(t: LineResp?) {
                    // A null response or null accounts list throws here, before any profile is
                    // written.
                    val lines = t?.accounts?: throw NullPointerException()
                    // 将服务器返回的线路保存到本地
                    for (i in lines.indices) {
                        val vpn = lines[i].vpn
                        val item = Profile()
                        // The list index becomes localId, so a line's identity depends on its
                        // position in the server response.
                        item.localId = i
                        item.host = vpn.ip
                        item.password = vpn.password
                        item.method = vpn.encrypt
                        // bypass is true whenever the line has a non-empty password.
                        item.bypass = !TextUtils.isEmpty(vpn.password)
                        try {
                            item.remotePort = Integer.parseInt(vpn.port)
                        } catch (e: Exception) {
                            // A missing or non-numeric port falls back to 1234 instead of skipping
                            // the line.
                            item.remotePort = 1234
                        }

                        item.lineName = vpn.name
                        // Existing rows are updated by localId, so a repeated fetch never
                        // duplicates profiles. Rows past the new list length are left as they are.
                        if (ProfileManager.queryForEq("localId", item.localId).isEmpty()) {
                            ProfileManager.createProfile(item)
                        } else {
                            ProfileManager.updateProfile(item)
                        }
                    }
                    handler.onSuccess()
                }

                override fun onFaild(t: Throwable?) {
                    handler.onFaild()
                }

            })
        }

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

        var h = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message?) {
                super.handleMessage(msg)
                val p = msg?.obj as Profile
                // what == 1 marks a failed probe. Otherwise the delay is read from the "delay"
                // bundle key, and an empty value counts as timed out.
                if (msg.what == 1) {
                    p.delay = "超时"
                } else {
                    val b = msg.data
                    val dr = b.getString("delay")
                    if (dr == "") {
                        p.delay = "超时"
                    } else {
                        p.delay = dr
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
