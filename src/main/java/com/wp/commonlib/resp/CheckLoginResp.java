package com.wp.commonlib.resp;

/**
 * Answer to the login check: status "1" while the session holds. interval (seconds before the
 * expiry watch starts), rotation (seconds between its logins) and delay (number of logins) drive
 * the expiry watch.
 */
public class CheckLoginResp extends Resp {
    private String status;
    private Integer interval;
    private String rotation;
    private String delay;

    public boolean isOk() { return "1".equals(status); }

    public Integer getInterval() { return interval; }

    public String getRotation() { return rotation; }

    public String getDelay() { return delay; }
}
