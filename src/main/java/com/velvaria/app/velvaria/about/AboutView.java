/*
 * Contract for the about page: the presenter fills in the version and share data, and the methods
 * that take a View handle taps.
 */
package com.velvaria.app.velvaria.about;

import android.view.View;

import com.velvaria.app.velvaria.base.mvp.MvpView;
import com.wp.commonlib.resp.ShareResp;

import java.util.List;

public interface AboutView extends MvpView {
    void setVersion(String version);

    void toWebView(View view);

    void share(View view);

    void checkUpdate(View view);

    void setShare(List<ShareResp> resp);
}
