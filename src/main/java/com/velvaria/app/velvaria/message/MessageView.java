/*
 * View contract through which the presenter hands over a loaded page of announcements.
 */
package com.velvaria.app.velvaria.message;

import com.velvaria.app.velvaria.base.mvp.MvpView;
import com.wp.commonlib.resp.MessageResp;

import java.util.List;

public interface MessageView extends MvpView {
    void setVal(List<MessageResp> list);
}
