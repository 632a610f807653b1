package com.wp.commonlib.resp;

import java.util.List;

/**
 * The newest build of each package: a version code above the installed one offers an update.
 */
public class UpdateResp extends Resp {
    private List<UpdateBean> update;

    public List<UpdateBean> getUpdate() { return update; }

    public static class UpdateBean {
        private String packageName, currentVersionCode, showDownload, updatedInfo, downloadUrl;
        /** "true" when the update may not be put off. */
        private String isForceUpdate;

        public String getPackageName() { return packageName; }

        public String getCurrentVersionCode() { return currentVersionCode; }

        public String isForceUpdate() { return isForceUpdate; }

        public String getShowDownload() { return showDownload; }

        public String getUpdatedInfo() { return updatedInfo; }

        public String getDownloadUrl() { return downloadUrl; }
    }
}
