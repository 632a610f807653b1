package com.velvaria.app.unblockcn.about;

import android.view.View;

import com.velvaria.app.unblockcn.base.mvp.MvpView;
import com.velvaria.app.unblockcn.net.resp.ShareResp;

import java.util.List;

/**
 * Callbacks for the about screen. The methods that take a View are click handlers.
 */
public interface AboutView extends MvpView {
    void setVersion(String version);

    void toWebView(View view);

    void share(View view);

    void checkUpdate(View view);

    void setShare(List<ShareResp> resp);
}
