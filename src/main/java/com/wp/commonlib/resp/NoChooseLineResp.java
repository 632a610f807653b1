package com.wp.commonlib.resp;

import java.util.List;
import java.util.Map;

/**
 * The "state" answer: code 1 is success; ischooseLine tells whether a line was chosen (the account
 * exists and the request names a cloud the server has), and showtrial whether a trial is offered
 * instead. The texts label the connection states and their
 * dialogs; idc lists the clouds and, once a cloud is chosen, env lists its network environments.
 */
public class NoChooseLineResp extends Resp {
    private int code;
    private boolean ischooseLine;
    private Boolean showtrial;
    /** The address of the IP check run after connecting. */
    private String clickurl;
    private String start, check, success, failure, netfail;
    private String successinfo, failureinfo, netfailinfo, selectinfo;
    private String eye_protection_mode_msg, one_click_lock_net_msg1, one_click_lock_net_msg2;
    private String guest_login_msg1, guest_login_msg2, guest_login_msg3;
    private String guest_login_title1, guest_login_title2, guest_login_title3;
    /** One map, keys method_intelligent_msg, method_direct_msg and method_transit_msg. */
    private List<Map<String, String>> method_msg;
    private List<IdcBean> idc;
    private List<EnvBean> env;

    public int getCode() { return code; }

    public boolean getIschooseLine() { return ischooseLine; }

    public Boolean getShowtrial() { return showtrial; }

    public String getClickurl() { return clickurl; }

    public String getStart() { return start; }

    public String getCheck() { return check; }

    public String getSuccess() { return success; }

    public String getFailure() { return failure; }

    public String getNetfail() { return netfail; }

    public String getSuccessinfo() { return successinfo; }

    public String getFailureinfo() { return failureinfo; }

    public String getNetfailinfo() { return netfailinfo; }

    public String getSelectinfo() { return selectinfo; }

    public String getEye_protection_mode_msg() { return eye_protection_mode_msg; }

    public String getOne_click_lock_net_msg1() { return one_click_lock_net_msg1; }

    public String getOne_click_lock_net_msg2() { return one_click_lock_net_msg2; }

    public String getGuest_login_msg1() { return guest_login_msg1; }

    public String getGuest_login_msg2() { return guest_login_msg2; }

    public String getGuest_login_msg3() { return guest_login_msg3; }

    public String getGuest_login_title1() { return guest_login_title1; }

    public String getGuest_login_title2() { return guest_login_title2; }

    public String getGuest_login_title3() { return guest_login_title3; }

    public List<Map<String, String>> getMethod_msg() { return method_msg; }

    public List<IdcBean> getIdc() { return idc; }

    public List<EnvBean> getEnv() { return env; }

    /** A cloud: its label, and the text stored as net_cloud and appended to line requests. */
    public static class IdcBean {
        private String idc_name;
        private String idc_parm;

        public String getIdc_name() { return idc_name; }

        public String getIdc_parm() { return idc_parm; }
    }

    /** A network environment: its label, and the text stored as net_env. */
    public static class EnvBean {
        private String env_name;
        private String env_parm;

        public String getEnv_name() { return env_name; }

        public String getEnv_parm() { return env_parm; }
    }
}
