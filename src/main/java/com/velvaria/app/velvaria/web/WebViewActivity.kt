package com.velvaria.app.velvaria.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.webkit.WebViewClient

import com.velvaria.app.R
import com.velvaria.app.databinding.ActivityWebBinding
import com.velvaria.app.velvaria.base.activity.MyActionBarActivity

/**
 * Shows the page at the given url, with the given title in the title bar; links open in the same
 * view.
 */
class WebViewActivity : MyActionBarActivity<ActivityWebBinding>() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        title = intent.getStringExtra("title")
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = WebViewClient()
        val url = intent.getStringExtra("url")
        if (url != null) {
            binding.webView.loadUrl(url)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun needScrollView(): Boolean {
        return false
    }

    companion object {
        /**
         * type names the page the caller opens (MainActivity passes "personal" for the user page).
         */
        @JvmStatic
        @JvmOverloads
        fun startSelf(context: Context, url: String?, title: String?, type: String? = null) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
