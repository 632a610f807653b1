package com.wp.commonlib.resp;

/**
 * Answer to a registration: code "200" is success; info is the text to show, data.error the
 * reason of a refusal.
 */
public class RegisterResp extends Resp {
    private String code;
    private String info;
    private DataBean data;

    public String getCode() { return code; }

    public String getInfo() { return info; }

    public DataBean getData() { return data; }

    public static class DataBean {
        private String error;

        public String getError() { return error; }
    }
}
