/*
 * Receives WeChat SDK callbacks. On creation it hands its launching intent to the shared
 * WeixinService.wxApi, which calls back onReq or onResp on this activity. A successful login
 * response carries a one-time code, which is exchanged through ApiService using WeixinService's
 * app id and secret, and the resulting unionid is passed to the static handler. The activity
 * closes itself right away, so that exchange finishes after it is gone.
 */
package com.wp.commonlib.third;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.wp.commonlib.http.ApiService;
import com.wp.commonlib.resp.AccessResp;

public class BaseWXEntryActivity extends Activity  implements IWXAPIEventHandler {
    /**
     * Static and shared by every instance. It must be set via setHandler before a login response
     * arrives, because the success callback calls it without a null check.
     */
    public static WeiboService.OnAuthHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (WeixinService.wxApi!=null){
            WeixinService.wxApi.handleIntent(getIntent(), this);
        }
    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {

        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (resp instanceof SendAuth.Resp) {
                SendAuth.Resp sendResp = (SendAuth.Resp) resp;
                String code = sendResp.code;
                ApiService.getInstance(this).getWechatUserInfo(code, WeixinService.AppId, WeixinService.AppSecret, new ApiService.OnFinishListener<AccessResp>() {
                    @Override
                    public void onResp(AccessResp data) {
                        handler.onComplete(data.getUnionid());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
            }

            finish();
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        finish();
    }

    public static WeiboService.OnAuthHandler getHandler() {
        return handler;
    }

    public static void setHandler(WeiboService.OnAuthHandler handler) {
        BaseWXEntryActivity.handler = handler;
    }
}
