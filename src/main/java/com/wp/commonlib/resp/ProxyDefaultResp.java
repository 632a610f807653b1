package com.wp.commonlib.resp;

import java.util.List;

/**
 * Per-app proxy defaults: which apps are listed (appshow "1" to "3"), the default mode (appmode
 * "1" all apps, "2" chosen apps proxied, "3" chosen apps bypassed), whether "all apps" may be
 * chosen, and the server's apps with their rules.
 */
public class ProxyDefaultResp extends Resp {
    private SelectGlobalBean select_global;
    private AppshowBean appshow;
    private AppmodeBean appmode;
    private List<ApplistBean> applist;

    public SelectGlobalBean getSelect_global() { return select_global; }

    public AppshowBean getAppshow() { return appshow; }

    public AppmodeBean getAppmode() { return appmode; }

    public List<ApplistBean> getApplist() { return applist; }

    public static class SelectGlobalBean {
        private boolean select_global;
        private String select_global_true_msg, select_global_false_msg;

        public boolean isSelect_global() { return select_global; }

        public String getSelect_global_true_msg() { return select_global_true_msg; }

        public String getSelect_global_false_msg() { return select_global_false_msg; }
    }

    public static class AppshowBean {
        private String appshow;

        public String getAppshow() { return appshow; }
    }

    public static class AppmodeBean {
        private String appmode;

        public String getAppmode() { return appmode; }
    }

    /** An app: isopen "true" chooses it by default, select false forbids changing it. */
    public static class ApplistBean {
        private String packageName, appname, appicon, isopen;
        private boolean select;
        private String select_true_msg, select_false_msg;

        public String getPackageName() { return packageName; }

        public String getAppname() { return appname; }

        public String getAppicon() { return appicon; }

        public String getIsopen() { return isopen; }

        public boolean isSelect() { return select; }

        public String getSelect_true_msg() { return select_true_msg; }

        public String getSelect_false_msg() { return select_false_msg; }
    }
}
