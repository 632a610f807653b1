package com.wp.commonlib.resp;

/**
 * One announcement: its text and the page it opens.
 */
public class MessageResp extends Resp {
    private String content;
    private String url;

    public String getContent() { return content; }

    public String getUrl() { return url; }
}
