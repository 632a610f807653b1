/*
 * View contract for a list screen that receives profiles or a load failure.
 */
package com.velvaria.app.velvaria.line;

import com.velvaria.app.velvaria.base.mvp.MvpView;

import java.util.ArrayList;

public interface LineView extends MvpView {
    void setData(ArrayList<LProfile> list);

    void onLoadFail();
}
