/*
 * Lists the proxy lines as rows, tests each line's reachability and delay in the background, and
 * switches the active profile when a reachable row is tapped. setDatas points the adapter at the
 * shared LineManager.lines list and queues one probe per line on a shared pool; each probe writes
 * delay and isOpen into that line's LProfile. A reachable line then posts a message to the
 * main-looper handler, whose notifyDataSetChanged makes getView redraw from those fields. The
 * adapter must be built with the Context constructor, because getView inflates rows with the
 * lateinit context.
 */
package com.velvaria.app.unblockcn.line

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.kyle.shadowsocks.core.Core
import com.kyle.shadowsocks.core.VpnManager
import com.kyle.shadowsocks.core.bg.BaseService
import com.kyle.shadowsocks.core.database.ProfileManager
import com.kyle.shadowsocks.core.preference.DataStore
import com.velvaria.app.MainActivity
import com.velvaria.app.R
import com.velvaria.app.unblockcn.utils.NetUtils
import com.velvaria.app.velvaria.line.LProfile

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.Executors

class LineAdapter() : BaseAdapter() {

    private lateinit var context: Context
    private var datas: List<LProfile> = ArrayList()
    /**
     * Bound to the main looper, so notifyDataSetChanged runs on the UI thread whichever thread
     * sends the message; the message contents are ignored.
     */
    private var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            notifyDataSetChanged()
        }
    }

    //构造函数
    constructor(context: Context) : this() {
        this.context = context
    }

    fun setDatas() {
        // The list is shared, not copied, so the probes below write straight into the objects
        // LineManager holds.
        datas = LineManager.lines
        notifyDataSetChanged()
        // 后台逐个测试线路延迟
        for ((i, p) in datas.withIndex()) {
            // Each task keeps its own index i and first tries a TCP connect with a 3000 ms limit;
            // delay is measured only if that succeeds. For example, a getDelay result of 42
            // becomes "42ms", and an empty result becomes "超时".
            fixedPool.submit {
                if (LineManager.isHostConnectable(p.profile!!.host, p.profile!!.remotePort)) {
                    val delay = NetUtils.getDelay(p.profile!!.host)
                    if (delay == "") {
                        datas[i].delay = "超时"
                    } else {
                        datas[i].delay = "${delay}ms"
                    }
                    datas[i].isOpen = true
                    // The task runs on a pool thread, so it posts to the handler instead of
                    // calling notifyDataSetChanged itself.
                    handler.sendEmptyMessage(0)
                } else {
                    datas[i].delay = "超时"
                    datas[i].isOpen = false
                }
            }
        }
    }

    override fun getCount(): Int {
        return datas.size
    }

    override fun getItem(position: Int): Any {
        return datas[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so it changes whenever the list order changes.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val h: Holder
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_line, parent, false)
            h = Holder(view)
            view.tag = h
        } else {
            view = convertView
            // A recycled row always carries the Holder set when it was inflated, so this cast
            // holds only for views from this adapter.
            h = view.tag as Holder
        }
        val entity = datas[position]
        // The selection mark is matched by profile id, not by object identity, so reloaded Profile
        // objects still match the current profile.
        if (DataStore.profileId == entity.profile!!.id) {
            h.rlSelete.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the row layout the same with or without the mark.
            h.rlSelete.visibility = View.INVISIBLE
        }
        h.tvDelay.text = entity.delay
        if (entity.isOpen) {
            h.tvUnopen.visibility = View.GONE
            h.imgOpen.visibility = View.VISIBLE
        } else {
            h.tvUnopen.visibility = View.VISIBLE
            h.imgOpen.visibility = View.INVISIBLE
        }
        // The listener is set again on every bind, replacing the one left from the recycled row's
        // old position, so a tap acts on the current entity; taps on lines that are not open do
        // nothing.
        view.setOnClickListener {
            if (entity.isOpen) {
                // The profile is switched before the reload, so a restarted service uses the new
                // line, and the titles below read the name back through the new
                // DataStore.profileId.
                Core.switchProfile(entity.profile!!.id)
                // 已连接时切换线路需要重启服务
                if (VpnManager.getInstance().state == BaseService.State.Connected) {
                    Core.reloadService()
                }
                // Both screens are reached through static references, so both must exist when a
                // row is tapped.
                MainActivity.mainActivity.initLineName()
                LineActivity.line.title = ProfileManager.getProfile(DataStore.profileId)?.name
                notifyDataSetChanged()
            }
        }
        h.tvName.text = entity.lineName
        return view
    }

    private inner class Holder() {
        lateinit var rlSelete: RelativeLayout
        lateinit var tvName: TextView
        lateinit var tvDelay: TextView
        lateinit var imgOpen: ImageView
        lateinit var tvUnopen: TextView

        constructor(v: View) : this() {
            rlSelete = v.findViewById(R.id.rl_select)
            tvName = v.findViewById(R.id.tv_name)
            tvDelay = v.findViewById(R.id.tv_delay)
            imgOpen = v.findViewById(R.id.img_open)
            tvUnopen = v.findViewById(R.id.tv_unopen)
        }
    }

    companion object {
        /**
         * Shared by every adapter instance: at most 12 probes run at once and the rest wait in the
         * queue.
         */
        val fixedPool = Executors.newFixedThreadPool(12)
    }

    /**
     * Blocks for up to 3000 ms and returns true only if the connect succeeds; a failed close is
     * logged and does not change the result.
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

}
