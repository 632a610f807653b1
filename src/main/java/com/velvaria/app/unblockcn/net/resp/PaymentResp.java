/*
 * Carries provider settings as three lists and copies chosen entries into static fields of
 * AliPayService, WeixinPayService and ChooseTimeActivity. initService must run only after all
 * three lists are set. It takes the first alipay and paypal entries but the second wechat entry,
 * so the wechat list needs at least two elements. A null or shorter list throws. Unlike the other
 * response types here, it does not extend Resp.
 */
package com.velvaria.app.unblockcn.net.resp;

import android.util.Log;

import com.velvaria.app.ChooseTimeActivity;
import com.velvaria.app.unblockcn.pay.AliPayService;
import com.velvaria.app.unblockcn.pay.WeixinPayService;

import java.io.Serializable;
import java.util.List;

public class PaymentResp implements Serializable{
	private List<alipay> alipay;
	private List<paypal> paypal;
	private List<wechat> wechat;

	public List<alipay> getAlipay() {
		return alipay;
	}

	public void setAlipay(List<alipay> alipay) {
		this.alipay = alipay;
	}

	public List<wechat> getWechat() {
		return wechat;
	}

	public void setWechat(List<wechat> wechat) {
		this.wechat = wechat;
	}

	public List<paypal> getPaypal() {
		return paypal;
	}

	public void setPaypal(List<paypal> paypal) {
		this.paypal = paypal;
	}

	/**
	 * Each nested holder is static, so it can be built without a PaymentResp, and every field
	 * stays null until set.
	 */
	public static class paypal implements Serializable{
		private String CLIENTID,ACCOUNT;

		public String getCLIENTID() {
			return CLIENTID;
		}

		public void setCLIENTID(String CLIENTID) {
			this.CLIENTID = CLIENTID;
		}

		public String getACCOUNT() {
			return ACCOUNT;
		}

		public void setACCOUNT(String ACCOUNT) {
			this.ACCOUNT = ACCOUNT;
		}
	}

	public static class wechat implements Serializable{
		private String APPID,MCH_ID,KEY,APPSECRET,NOTIFY_URL;

		public String getAPPID() {
			return APPID;
		}

		public void setAPPID(String APPID) {
			this.APPID = APPID;
		}

		public String getMCH_ID() {
			return MCH_ID;
		}

		public void setMCH_ID(String MCH_ID) {
			this.MCH_ID = MCH_ID;
		}

		public String getKEY() {
			return KEY;
		}

		public void setKEY(String KEY) {
			this.KEY = KEY;
		}

		public String getAPPSECRET() {
			return APPSECRET;
		}

		public void setAPPSECRET(String APPSECRET) {
			this.APPSECRET = APPSECRET;
		}

		public String getNOTIFY_URL() {
			return NOTIFY_URL;
		}

		public void setNOTIFY_URL(String NOTIFY_URL) {
			this.NOTIFY_URL = NOTIFY_URL;
		}
	}

	public static class alipay implements Serializable{
		private String APP_ID,SELLER_ID,PRIVATE_KEY,NOTIFY_URL,RETURN_URL;

		public String getAPP_ID() {
			return APP_ID;
		}

		public void setAPP_ID(String APP_ID) {
			this.APP_ID = APP_ID;
		}

		public String getSELLER_ID() {
			return SELLER_ID;
		}

		public void setSELLER_ID(String SELLER_ID) {
			this.SELLER_ID = SELLER_ID;
		}

		public String getPRIVATE_KEY() {
			return PRIVATE_KEY;
		}

		public void setPRIVATE_KEY(String PRIVATE_KEY) {
			this.PRIVATE_KEY = PRIVATE_KEY;
		}

		public String getNOTIFY_URL() {
			return NOTIFY_URL;
		}

		public void setNOTIFY_URL(String NOTIFY_URL) {
			this.NOTIFY_URL = NOTIFY_URL;
		}

		public String getRETURN_URL() {
			return RETURN_URL;
		}

		public void setRETURN_URL(String RETURN_URL) {
			this.RETURN_URL = RETURN_URL;
		}
	}

	/**
	 * All three entries are fetched before any static field is written. A null or too-short list
	 * therefore throws before any of the static fields change.
	 */
	public void initService() {
		alipay ap = getAlipay().get(0);
		// Index 1 picks the second wechat entry, whereas the alipay and paypal lines pick index 0.
		wechat wc = getWechat().get(1);
		paypal pp = getPaypal().get(0);
		AliPayService.SELLER = ap.getSELLER_ID();
		AliPayService.RSA_PRIVATE = ap.getPRIVATE_KEY();
		AliPayService.NOTIFY_URL = ap.getNOTIFY_URL();
		AliPayService.PARTNER = ap.getAPP_ID();
		WeixinPayService.AppId = wc.getAPPID();
		WeixinPayService.AppSecret = wc.getAPPSECRET();
		Log.e("appid",wc.getAPPID());
		WeixinPayService.key = wc.getKEY();
		WeixinPayService.MchId = wc.getMCH_ID();
		WeixinPayService.NotifyUrl = wc.getNOTIFY_URL();
		// Only CLIENTID is used from the paypal entry; its ACCOUNT value is not read here.
		ChooseTimeActivity.CONFIG_CLIENT_ID = pp.getCLIENTID();

	}
}
