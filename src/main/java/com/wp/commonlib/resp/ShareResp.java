package com.wp.commonlib.resp;

/**
 * One share entry: the link handed to the share sheet.
 */
public class ShareResp extends Resp {
    private String url;

    public String getUrl() { return url; }
}
