/*
 * Shows the list of server lines, pings each one when data arrives, and switches the VPN to the
 * line the user taps. setNewData starts the pings before it hands the list to the base adapter,
 * and the ping callbacks later write delay and isOpen into the same list and redraw single rows.
 * convert reads those fields to draw each row, and on TV it tracks focus in curFocus. A tap either
 * sends the user to login or to the user page, or it applies the line's rule address, switches
 * profile and starts the connection. The tap also records the row in the shared curPosition.
 */
package com.velvaria.app.velvaria.line

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.velvaria.app.MainActivity
import com.velvaria.app.R
import com.velvaria.app.velvaria.event.ToUserEvent
import com.velvaria.app.velvaria.login.LoginActivity
import com.velvaria.app.databinding.ItemLineBinding
import com.kyle.baserecyclerview.BaseAdapter
import com.kyle.shadowsocks.core.Core
import com.kyle.shadowsocks.core.VpnManager
import com.kyle.shadowsocks.core.acl.Acl
import com.kyle.shadowsocks.core.bg.BaseService
import com.kyle.shadowsocks.core.database.ProfileManager
import com.kyle.shadowsocks.core.preference.DataStore
import com.wp.commonlib.resp.PingEntity
import com.wp.commonlib.utils.NetUtils
import com.wp.commonlib.utils.TVManager
import org.greenrobot.eventbus.EventBus
import java.net.MalformedURLException
import java.net.URL

class LineAdapter : BaseAdapter<LProfile, ItemLineBinding>(R.layout.item_line) {
    /**
     * The PingEntity list is mapped from data in the same order, so each callback's position
     * indexes the matching LProfile. A null list passes null to the ping call.
     */
    override fun setNewData(data: MutableList<LProfile>?) {
        // Ping every line and update its delay / availability as results arrive
        NetUtils.ping(
            data?.map {
                PingEntity(
                    host = it.profile?.host,
                    port = it.profile?.remotePort
                )
            },
            object : NetUtils.OnPingListener {
                override fun fail(position: Int, e: Throwable) {
                    // Failure also writes the literal that convert checks to colour the delay red.
                    data?.get(position)?.isOpen = false
                    data?.get(position)?.delay = "超时"
                    notifyItemChanged(position)
                }

                override fun success(position: Int, ms: Long) {
                    // A result of 42 is shown as "42ms" and marks the line usable, which enables
                    // its tap action.
                    data?.get(position)?.delay = ms.toString() + "ms"
                    data?.get(position)?.isOpen = true
                    notifyItemChanged(position)
                }
            })

        super.setNewData(data)
    }

    /**
     * Position of the row that last gained focus on a TV.
     */
    var curFocus = -1
    override fun convert(binding: ItemLineBinding, position: Int, entity: LProfile) {

        // Focus handling is only wired on TV, where rows get a focus background instead of white.
        if (TVManager.isTv(context)) {
            binding.root.isFocusable = true
            binding.root.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    curFocus = position
                    binding.root.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.focus_bg
                        )
                    )
                } else {
                    binding.root.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                }
            }
        }
        // Until a row is tapped, curPosition is -1. The check mark then follows the stored profile
        // whose name matches this line's name. After a tap, only the tapped position shows it, or
        // a line with that name.
        if (curPosition != position) {
            val profile = ProfileManager.getProfile(DataStore.profileId)
            if (profile?.name != entity.lineName) {
                binding.rlSelect.visibility = View.INVISIBLE
            } else {
                binding.rlSelect.visibility = View.VISIBLE
            }
        } else {
            binding.rlSelect.visibility = View.VISIBLE
        }
        binding.tvDelay.text = entity.delay
        // Compares against the exact string fail() stores, so any other delay text is drawn black.
        if (entity.delay == "超时") {
            binding.tvDelay.setTextColor(Color.RED)
        } else {
            binding.tvDelay.setTextColor(ContextCompat.getColor(context, R.color.black))
        }
        if (entity.isOpen) {
            binding.imgOpen.visibility = View.VISIBLE
        } else {
            binding.imgOpen.visibility = View.INVISIBLE
        }

        binding.root.setOnClickListener {
            when {
                // Statuses "deny" and "invalid" go to login, and "expires" goes to the user page
                // and closes the line screen. Any other status connects, but only if the last ping
                // succeeded.
                entity.status == "deny" || entity.status == "invalid" -> {
                    LoginActivity.commonToLogin(context)
                }
                entity.status == "expires" -> {
                    EventBus.getDefault().post(ToUserEvent(context))
                    LineActivity.line.finish()
                }
                else -> {
                    if (entity.isOpen) {

                        val acl = Acl.customRules
                        // Clears the earlier URL so that the custom rules hold at most this line's
                        // address.
                        acl.urls.clear()
                        // A missing or malformed rule address leaves the custom rules empty.
                        try {
                            acl.urls.add(URL(entity.acl))
                        } catch (e: MalformedURLException) {
                        }

                        // Assigns the changed rules back through the property rather than relying
                        // on the in-place edit.
                        Acl.customRules = acl

                        curPosition = position
                        entity.profile?.id?.let { Core.switchProfile(it) }
                        // A stopped VPN is started with 0, and a running one with this line's
                        // profile id.
                        if (VpnManager.getInstance().getState() == BaseService.State.Stopped) {
                            MainActivity.mainActivity.startConnect(0)
                        } else {
                            entity.profile?.id?.let { MainActivity.mainActivity.startConnect(it) }
                        }
                        // Redraws every row so the check mark moves from the old selection to this
                        // one.
                        notifyDataSetChanged()

                        (context as Activity).finish()
                    }
                }
            }
        }
        binding.tvName.text = entity.lineName
    }

    companion object {
        /**
         * Kept in the companion, so the selected row survives new adapter instances.
         */
        var curPosition = -1
    }
}
