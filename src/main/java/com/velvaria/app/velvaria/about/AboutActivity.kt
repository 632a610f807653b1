/*
 * Shows the app's version and a set of link rows that open web pages, and passes share and update
 * actions to AboutPresenter, which answers through the AboutView methods setVersion and setShare.
 * initView must run first, because it creates and starts the presenter that share and checkUpdate
 * dereference with !!. Web links wait for apiService.checkApi to answer before building a URL, so
 * the address comes from whatever Url.api holds at that moment.
 */
package com.velvaria.app.velvaria.about

import android.content.Intent
import android.graphics.Paint
import android.view.View

import com.velvaria.app.R
import com.velvaria.app.velvaria.base.mvp.MvpActivity
import com.velvaria.app.velvaria.utils.ShareUtil
import com.velvaria.app.velvaria.utils.UpdateManager
import com.velvaria.app.velvaria.web.WebViewActivity
import com.velvaria.app.databinding.ActivityAboutBinding
import com.wp.commonlib.http.ApiService
import com.wp.commonlib.http.api.Url
import com.wp.commonlib.resp.ShareResp
import com.wp.commonlib.utils.FocusViewManager

class AboutActivity : MvpActivity<AboutPresenter, ActivityAboutBinding>(), AboutView {
    override fun setVersion(version: String) {
        binding!!.tvVersion.text = version
    }

    /**
     * The clicked view's id selects both the Url.api entry and the page title passed to
     * WebViewActivity, so a new link row needs its own branch here as well as a click binding.
     */
    override fun toWebView(view: View) {
        apiService.checkApi(object : ApiService.OnLoadApiResp() {
            override fun onResp() {
                var url: String? = null
                var title: String? = null
                when (view.id) {
                    R.id.tv_main -> {
                        url = Url.api.MAIN
                        title = "官方网站"
                    }

                    R.id.tv_agreement -> {
                        url = Url.api.RULE
                        title = "用户协议"
                    }

                    R.id.tv_privacy -> {
                        url = Url.api.PRIVACY
                        title = "隐私政策"
                    }

                    R.id.rl_service -> {
                        url = Url.api.SERVICE
                        title = "客服"
                    }

                    R.id.rl_help -> {
                        url = Url.api.HELP
                        title = "帮助"
                    }
                }
                WebViewActivity.startSelf(this@AboutActivity, url, title)
            }
        })
    }

    override fun share(view: View) {
        presenter!!.getShare()
    }

    override fun checkUpdate(view: View) {
        presenter!!.checkUpdate()
    }

    /**
     * The base handling runs first, then every result goes to the UpdateManager singleton whatever
     * its request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UpdateManager.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Only the first entry's url is shared, as plain text.
     */
    override fun setShare(resp: List<ShareResp>) {
        ShareUtil.shareTxt(this, resp[0].url)
    }

    override fun initView() {
        // Assigning rather than OR-ing replaces every other flag these text paints held with the
        // underline flag alone.
        binding!!.tvMain.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding!!.tvPrivacy.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding!!.tvAgreement.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        setTitle("关于")
        setPresenter(AboutPresenter(this)).start()
        binding!!.textView.text = "2023年03月30日13:13:15"
        FocusViewManager.setFocusWithLineBg(
            binding!!.rlCheck,
            binding!!.rlHelp,
            binding!!.rlService,
            binding!!.rlShare,
            binding!!.tvMain,
            binding!!.tvAgreement,
            binding!!.tvPrivacy
        )
        mIcon.nextFocusUpId = R.id.tv_agreement
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }
}
