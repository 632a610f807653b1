package com.wp.commonlib.resp;

/**
 * Answer to a login. status "1" is a login, "0" a refusal whose reason is msg; vip and days
 * (numbers as text) tell the account's state, expire whether it has run out.
 */
public class LoginResp extends Resp {
    private String status;
    private String msg;
    private String vip;
    private String days;
    private boolean expire;

    public boolean isOk() { return "1".equals(status); }

    public boolean isNotOk() { return "0".equals(status); }

    public boolean isExpire() { return expire; }

    public String getMsg() { return msg; }

    public String getVip() { return vip; }

    public String getDays() { return days; }
}
