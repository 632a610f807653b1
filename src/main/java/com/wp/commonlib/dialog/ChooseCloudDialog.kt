package com.wp.commonlib.dialog

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.ListView
import com.lxj.xpopup.core.CenterPopupView
import com.wp.commonlib.R

/**
 * Lists the cloud names; a tap closes the popup and reports the position and name.
 */
class ChooseCloudDialog(
    context: Context,
    private val names: List<String>,
    private val listener: (position: Int, name: String) -> Unit
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_choose_cloud
    }

    override fun onCreate() {
        super.onCreate()
        val list = findViewById<ListView>(R.id.list_cloud)
        list.adapter = ArrayAdapter(context, R.layout.item_popup_text, names)
        list.setOnItemClickListener { _, _, position, _ ->
            dismiss()
            listener(position, names[position])
        }
    }
}
