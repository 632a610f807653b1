package com.wp.commonlib.resp;

/**
 * WeChat's answer when a sign-in code is exchanged for a token.
 */
public class AccessResp extends Resp {
    private String unionid;

    public String getUnionid() { return unionid; }
}
