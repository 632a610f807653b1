/*
 * Presenter for the about screen that fills in the version label on start, fetches share entries
 * into the view, and starts an update check. It casts its view to FragmentActivity, so the view
 * must be one or these calls throw ClassCastException.
 */
package com.velvaria.app.velvaria.about;

import androidx.fragment.app.FragmentActivity;

import com.velvaria.app.velvaria.base.mvp.MvpPresenter;
import com.velvaria.app.velvaria.utils.Update;
import com.wp.commonlib.http.ApiService;
import com.wp.commonlib.resp.ShareResp;

import java.util.List;

public class AboutPresenter extends MvpPresenter<AboutView> {
    public AboutPresenter(AboutView view) {
        super(view);
    }

    @Override
    public void start() {
        // Shown as "v" followed by the version name.
        view.setVersion("v"+ Update.getVersionName((FragmentActivity) view));
    }

    /**
     * The list arrives through the callback, not as a return value, and is passed to the view
     * unchanged.
     */
    public void getShare() {
        apiService.getShare(new ApiService.OnFinishListener<List<ShareResp>>() {
            @Override
            public void onResp(List<ShareResp> resp) {
                view.setShare(resp);
            }
            // A failure is ignored, and the tap gets no visible response.
            @Override
            public void onFail(Throwable error) {
            }
        });
    }

    public void checkUpdate() {
        Update.update((FragmentActivity) view, true, true);
    }
}
