package com.velvaria.app

import android.view.LayoutInflater
import android.widget.TextView
import com.velvaria.app.databinding.LayoutMainBinding
import com.wp.commonlib.utils.UserManager

/**
 * Helpers for the main menu response.
 */
object AllHandler {

    /**
     * Adds each line of the menu title as a text row under the recharge entry.
     */
    fun handlerText(title: String, binding: LayoutMainBinding) {
        val inflater = LayoutInflater.from(binding.root.context)
        for (line in title.split("\n")) {
            val view = inflater.inflate(R.layout.item_text, binding.llRecharge, false)
            view.findViewById<TextView>(R.id.tv).text = line
            binding.llRecharge.addView(view)
        }
    }

    /**
     * The address to open for a menu page: the user name is appended, as for the other menu pages.
     */
    fun getUrl(url: String): String {
        return url + (UserManager.getUserName() ?: "")
    }
}
