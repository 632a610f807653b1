/*
 * Starts a line fetch when the presenter starts and asks the view to show the data once every line
 * is stored; a failed fetch leaves the view unchanged.
 */
package com.velvaria.app.unblockcn.line

import com.velvaria.app.unblockcn.base.mvp.MvpPresenter

class LinePresenter : MvpPresenter<LineView> {
    constructor(v: LineView) : super(v)

    override fun start() {
        super.start()
        LineManager.getLine(api, object : LineManager.OnGetLineListener {
            override fun onSuccess() {
                view.setData()
            }

            override fun onFaild() {

            }

        })
    }
}
