/*
 * Holds the statistics settings under baidu, typed with PushResp's BaiduBean.
 */
package com.wp.commonlib.resp;

/**
 * Statistics settings: baidu : {"AppKey":"..."}.
 */
public class StatsResp extends Resp {
    private PushResp.BaiduBean baidu;

    public PushResp.BaiduBean getBaidu() { return baidu; }
}
