package com.wp.commonlib.utils

import androidx.fragment.app.FragmentActivity
import com.wp.commonlib.dialog.LoadingDialog
import com.wp.commonlib.http.ApiService

object EnvManager {
    interface OnChooseEnvHandler {
        fun onChoose()
    }

    /**
     * Loads the state, then lets the user pick a cloud and a network environment;
     * handler.onChoose runs once both are stored.
     */
    fun chooseEnvAndCloud(activity: FragmentActivity, handler: OnChooseEnvHandler) {
        val loading = LoadingDialog.showLoading(activity)
        ApiService.getInstance(activity).getNoChooseLine(ChooseEnvAndCloudListener(activity, loading, handler))
    }
}
