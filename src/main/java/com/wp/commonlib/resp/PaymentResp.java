/*
 * Holds the server's sign-in and payment settings for QQ, Weibo, WeChat, Alipay and PayPal, each
 * as a list of one bean type per platform. A caller takes one entry from a list and passes it on:
 * QQService.init takes a qq entry, AliPayService.init an alipay entry and PaypalService.init one
 * paypal entry from each PayPal list. Every value stays text.
 */
package com.wp.commonlib.resp;

import java.util.List;

/**
 * Sign-in and payment settings, one list per platform; an entry applies to the app whose package
 * name it carries.
 */
public class PaymentResp extends Resp {
    /**
     * Field names here and in the beans are the JSON keys, case included, so renaming one, such as
     * APPID, leaves that value unfilled.
     */
    private List<qq> qq;
    private List<weibo> weibo;
    private List<wechat> wechat;
    private List<alipay> alipay;
    /**
     * Both PayPal lists use the paypal bean; PaypalService.init takes the mainland entry first,
     * then the overseas one.
     */
    private List<paypal> paypal_mainland;
    private List<paypal> paypal_overseas;

    public List<qq> getQq() { return qq; }

    public List<weibo> getWeibo() { return weibo; }

    public List<wechat> getWechat() { return wechat; }

    public List<alipay> getAlipay() { return alipay; }

    public List<paypal> getPaypal_mainland() { return paypal_mainland; }

    public List<paypal> getPaypal_overseas() { return paypal_overseas; }

    /**
     * Lowercase class names match their fields' names; Java keeps types and fields apart, so a
     * declaration like List<qq> qq compiles.
     */
    public static class qq {
        private String packageName, APPID;

        public String getPackageName() { return packageName; }

        public String getAPPID() { return APPID; }
    }

    public static class weibo {
        private String packageName, APPKEY, REDIRECT_URL;

        public String getPackageName() { return packageName; }

        public String getAPPKEY() { return APPKEY; }

        public String getREDIRECT_URL() { return REDIRECT_URL; }
    }

    public static class wechat {
        private String packageName, APPID, APPSECRET, MCH_ID, KEY, NOTIFY_URL;

        public String getPackageName() { return packageName; }

        public String getAPPID() { return APPID; }

        public String getAPPSECRET() { return APPSECRET; }

        public String getMCH_ID() { return MCH_ID; }

        public String getKEY() { return KEY; }

        public String getNOTIFY_URL() { return NOTIFY_URL; }
    }

    /**
     * AliPayService.init keeps the whole entry, so every field here, PRIVATE_KEY included, stays
     * reachable through that object.
     */
    public static class alipay {
        private String packageName, APP_ID, SELLER_ID, PRIVATE_KEY, NOTIFY_URL;

        public String getPackageName() { return packageName; }

        public String getAPP_ID() { return APP_ID; }

        public String getSELLER_ID() { return SELLER_ID; }

        public String getPRIVATE_KEY() { return PRIVATE_KEY; }

        public String getNOTIFY_URL() { return NOTIFY_URL; }
    }

    public static class paypal {
        private String packageName, CLIENTID, ACCOUNT;

        public String getPackageName() { return packageName; }

        public String getCLIENTID() { return CLIENTID; }

        public String getACCOUNT() { return ACCOUNT; }
    }
}
