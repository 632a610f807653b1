/*
 * Carries a push-settings response: one time window with a message, plus separate key and secret
 * groups for three push services, each group in its own nested bean. Every class here only stores
 * strings through getters and setters. Nothing parses the times, checks the keys or picks a
 * service, so callers decide which groups to read and must handle any of them being null.
 */
package com.wp.commonlib.resp;

public class PushResp extends Resp {

    /**
     * push : {"start":"08:00","end":"23:00","message":"点击进入可查看更多精彩内容！"}
     * umeng : {"AppKey":"YOUR_UMENG_APP_KEY","AppMasterSecret":"YOUR_UMENG_APP_MASTER_SECRET","UmengMessageSecret":"YOUR_UMENG_MESSAGE_SECRET"}
     * jiguang : {"AppKey":"YOUR_JIGUANG_APP_KEY","MasterSecret":"YOUR_JIGUANG_MASTER_SECRET"}
     * baidu : {"AppKey":"YOUR_BAIDU_APP_KEY","Schema":"quota"}
     */

    private PushBean push;
    /**
     * Nothing initializes these fields, so any group that is never set stays null; check it before
     * reading its keys.
     */
    private UmengBean umeng;
    private JiguangBean jiguang;
    private BaiduBean baidu;

    public PushBean getPush() {
        return push;
    }

    public void setPush(PushBean push) {
        this.push = push;
    }

    public UmengBean getUmeng() {
        return umeng;
    }

    public void setUmeng(UmengBean umeng) {
        this.umeng = umeng;
    }

    public JiguangBean getJiguang() {
        return jiguang;
    }

    public void setJiguang(JiguangBean jiguang) {
        this.jiguang = jiguang;
    }

    public BaiduBean getBaidu() {
        return baidu;
    }

    public void setBaidu(BaiduBean baidu) {
        this.baidu = baidu;
    }

    /**
     * Holds the window and message as raw text. Start and end are not converted to times, and
     * nothing here checks that start comes before end. Unlike ApiResp.Api, this and the other
     * nested beans do not declare Serializable.
     */
    public static class PushBean {
        /**
         * start : 08:00
         * end : 23:00
         * message : 点击进入可查看更多精彩内容！
         */

        private String start;
        private String end;
        private String message;

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * The three credentials are kept as separate strings; the getter order differs from the field
     * order, but each accessor touches only its own field.
     */
    public static class UmengBean {
        /**
         * AppKey : YOUR_UMENG_APP_KEY
         * AppMasterSecret : YOUR_UMENG_APP_MASTER_SECRET
         * UmengMessageSecret : YOUR_UMENG_MESSAGE_SECRET
         */

        private String AppKey;
        private String AppMasterSecret;
        private String UmengMessageSecret;

        public String getAppKey() {
            return AppKey;
        }

        public void setAppKey(String AppKey) {
            this.AppKey = AppKey;
        }

        public String getUmengMessageSecret() {
            return UmengMessageSecret;
        }

        public void setUmengMessageSecret(String UmengMessageSecret) {
            this.UmengMessageSecret = UmengMessageSecret;
        }

        public String getAppMasterSecret() {
            return AppMasterSecret;
        }

        public void setAppMasterSecret(String AppMasterSecret) {
            this.AppMasterSecret = AppMasterSecret;
        }
    }

    /**
     * Same shape as UmengBean without the message secret: an AppKey and a MasterSecret, both null
     * until set.
     */
    public static class JiguangBean {
        /**
         * AppKey : YOUR_JIGUANG_APP_KEY
         * MasterSecret : YOUR_JIGUANG_MASTER_SECRET
         */

        private String AppKey;
        private String MasterSecret;

        public String getAppKey() {
            return AppKey;
        }

        public void setAppKey(String AppKey) {
            this.AppKey = AppKey;
        }

        public String getMasterSecret() {
            return MasterSecret;
        }

        public void setMasterSecret(String MasterSecret) {
            this.MasterSecret = MasterSecret;
        }
    }

    /**
     * Schema is a free-form string alongside AppKey; no set of allowed values is enforced here.
     */
    public static class BaiduBean {
        /**
         * AppKey : YOUR_BAIDU_APP_KEY
         * Schema : quota
         */

        private String AppKey;
        private String Schema;

        public String getAppKey() {
            return AppKey;
        }

        public void setAppKey(String AppKey) {
            this.AppKey = AppKey;
        }

        public String getSchema() {
            return Schema;
        }

        public void setSchema(String Schema) {
            this.Schema = Schema;
        }
    }
}
