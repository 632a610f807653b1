package com.wp.commonlib.resp;

/**
 * Texts explaining the per-app proxy modes: all apps proxied, chosen apps bypassed, chosen apps
 * proxied.
 */
public class AppInfoResp extends Resp {
    private AppinfoBean appinfo;

    public AppinfoBean getAppinfo() { return appinfo; }

    public static class AppinfoBean {
        private String proxyAppsTrue;
        private String byPassTrue;
        private String byPassFalse;

        public String getProxyAppsTrue() { return proxyAppsTrue; }

        public String getByPassTrue() { return byPassTrue; }

        public String getByPassFalse() { return byPassFalse; }
    }
}
