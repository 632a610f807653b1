package com.wp.commonlib.resp;

/**
 * Answer to a password reset request; message is shown as it is.
 */
public class ForgetPwdResp extends Resp {
    private String message;

    public String getMessage() { return message; }
}
