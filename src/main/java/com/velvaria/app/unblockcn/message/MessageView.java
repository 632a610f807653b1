/*
 * Receives each loaded page of notices, one list per call.
 */
package com.velvaria.app.unblockcn.message;

import com.velvaria.app.unblockcn.base.mvp.MvpView;
import com.wp.commonlib.resp.MessageResp;

import java.util.List;

public interface MessageView extends MvpView{
    void setVal(List<MessageResp> val);
}
