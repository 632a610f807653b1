package com.wp.commonlib.dialog

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.ListView
import com.lxj.xpopup.core.CenterPopupView
import com.wp.commonlib.R
import com.wp.commonlib.resp.NoChooseLineResp

/**
 * Lists the network environments the state answer offers; a tap closes the popup and reports the
 * chosen environment's parameter.
 */
class LineCheckNetworkDialog(
    context: Context,
    private val resp: NoChooseLineResp,
    private val listener: OnChooseNetListener
) : CenterPopupView(context) {
    fun interface OnChooseNetListener {
        fun onChooseNet(info: String)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_line_check_network
    }

    override fun onCreate() {
        super.onCreate()
        val envs = resp.env ?: emptyList()
        val list = findViewById<ListView>(R.id.list_env)
        list.adapter = ArrayAdapter(context, R.layout.item_popup_text, envs.map { it.env_name })
        list.setOnItemClickListener { _, _, position, _ ->
            dismiss()
            listener.onChooseNet(envs[position].env_parm)
        }
    }
}
