/*
 * Loads the line list when the presenter starts. It shows a loading dialog over the top activity
 * and passes the result to the view, or a failure notice. It hides the dialog on both paths.
 */
package com.velvaria.app.velvaria.line

import com.velvaria.app.velvaria.base.mvp.MvpPresenter
import com.wp.commonlib.dialog.LoadingDialog
import com.wp.commonlib.utils.AppManager

class LinePresenter(v: LineView) : MvpPresenter<LineView>(v) {
    override fun start() {
        super.start()
        val loading =
            LoadingDialog.showLoading(AppManager.getInstance().topActivity)
        LineManager.getLine(apiService, object : LineManager.OnGetLineListener {
            override fun onSuccess(list: ArrayList<LProfile>) {
                view.setData(list)
                LoadingDialog.hideLoading(loading)
            }

            override fun onFail() {
                view.onLoadFail()
                LoadingDialog.hideLoading(loading)
            }
        })
    }
}
