/*
 * Shows a centred XPopup filled with the dialog_loading layout; showLoading returns the shown
 * popup, which the caller keeps and later passes to hideLoading to dismiss it.
 */
package com.wp.commonlib.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.wp.commonlib.R

/**
 * A spinner popup shown while a request runs.
 */
class LoadingDialog(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_loading
    }

    companion object {
        fun showLoading(context: Context): BasePopupView? {
            return XPopup.Builder(context).asCustom(LoadingDialog(context)).show()
        }

        fun hideLoading(loading: BasePopupView?) {
            // A null handle is ignored.
            loading?.dismiss()
        }
    }
}
