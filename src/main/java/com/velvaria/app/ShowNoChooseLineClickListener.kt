/*
 * On click, closes the DialogHelper dialog, then shows a new OtherLoginDialog through XPopup and
 * stores it in the activity's otherLoginDialog. NoChooseLineLoginHandler reads the activity from
 * this listener.
 */
package com.velvaria.app

import android.view.View

import com.velvaria.app.velvaria.dialog.OtherLoginDialog
import com.velvaria.app.velvaria.utils.DialogHelper
import com.lxj.xpopup.XPopup

class ShowNoChooseLineClickListener(val activity: MainActivity, private val helper: DialogHelper) : View.OnClickListener {

    override fun onClick(v: View?) {
        helper.dismiss()
        activity.otherLoginDialog = OtherLoginDialog(activity, NoChooseLineLoginHandler(this))
        XPopup.Builder(activity).asCustom(activity.otherLoginDialog).show()
    }
}
