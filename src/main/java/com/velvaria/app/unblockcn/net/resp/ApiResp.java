/*
 * Holds a list of Api entries, each a set of string values under fixed uppercase keys with plain
 * getters and setters. The list starts empty rather than null, so it can be iterated before setApi
 * runs. setApi can still replace it with null.
 */
package com.velvaria.app.unblockcn.net.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApiResp extends Resp implements Serializable{
	/**
	 * The initializer runs in the implicit no-arg constructor, so any instance made through that
	 * constructor starts with an empty list.
	 */
	private List<Api> api = new ArrayList<>();

	public List<Api> getApi() {
		return api;
	}

	public void setApi(List<Api> api) {
		this.api = api;
	}

	/**
	 * As a non-static inner class, each Api holds a reference to its enclosing ApiResp. Java
	 * serialization writes that enclosing object along with it, and creating an Api needs an
	 * ApiResp instance.
	 */
	@SuppressWarnings("all") public class Api implements Serializable{
		/**
		 * Every value is a plain string that stays null until set; nothing here checks or converts
		 * them.
		 */
		private String HELP, SERVICE, MAIN, RULE, LOGIN, REGIEST, FORGET, LOGOUT, STATE, MENU, LIST, APP, MESSAGE,
				UPDATE, PERSONAL, ISLOGIN, MODE, ComPatibility, PAYMENT, QQGROUP, SHARE;

		public String getSHARE() {
			return SHARE;
		}

		public void setSHARE(String SHARE) {
			this.SHARE = SHARE;
		}

		public String getQQGROUP() {
			return QQGROUP;
		}

		public void setQQGROUP(String QQGROUP) {
			this.QQGROUP = QQGROUP;
		}

		public String getPAYMENT() {
			return PAYMENT;
		}

		public void setPAYMENT(String PAYMENT) {
			this.PAYMENT = PAYMENT;
		}

		public String getComPatibility() {
			return ComPatibility;
		}

		/**
		 * The parameter name differs from the field only in case, so this unqualified assignment
		 * writes the field.
		 */
		public void setComPatibility(String comPatibility) {
			ComPatibility = comPatibility;
		}

		public String getPERSONAL() {
			return PERSONAL;
		}

		public void setPERSONAL(String PERSONAL) {
			this.PERSONAL = PERSONAL;
		}

		public String getHELP() {
			return HELP;
		}

		public void setHELP(String HELP) {
			this.HELP = HELP;
		}

		public String getSERVICE() {
			return SERVICE;
		}

		public void setSERVICE(String SERVICE) {
			this.SERVICE = SERVICE;
		}

		public String getMAIN() {
			return MAIN;
		}

		public void setMAIN(String MAIN) {
			this.MAIN = MAIN;
		}

		public String getRULE() {
			return RULE;
		}

		public void setRULE(String RULE) {
			this.RULE = RULE;
		}

		public String getLOGIN() {
			return LOGIN;
		}

		public void setLOGIN(String LOGIN) {
			this.LOGIN = LOGIN;
		}

		public String getREGIEST() {
			return REGIEST;
		}

		public void setREGIEST(String REGIEST) {
			this.REGIEST = REGIEST;
		}

		public String getFORGET() {
			return FORGET;
		}

		public void setFORGET(String FORGET) {
			this.FORGET = FORGET;
		}

		public String getLOGOUT() {
			return LOGOUT;
		}

		public void setLOGOUT(String LOGOUT) {
			this.LOGOUT = LOGOUT;
		}

		public String getSTATE() {
			return STATE;
		}

		public void setSTATE(String STATE) {
			this.STATE = STATE;
		}

		public String getMENU() {
			return MENU;
		}

		public void setMENU(String MENU) {
			this.MENU = MENU;
		}

		public String getLIST() {
			return LIST;
		}

		public void setLIST(String LIST) {
			this.LIST = LIST;
		}

		public String getAPP() {
			return APP;
		}

		public void setAPP(String APP) {
			this.APP = APP;
		}

		public String getMESSAGE() {
			return MESSAGE;
		}

		public void setMESSAGE(String MESSAGE) {
			this.MESSAGE = MESSAGE;
		}

		public String getUPDATE() {
			return UPDATE;
		}

		public void setUPDATE(String UPDATE) {
			this.UPDATE = UPDATE;
		}

		public String getISLOGIN() {
			return ISLOGIN;
		}

		public void setISLOGIN(String ISLOGIN) {
			this.ISLOGIN = ISLOGIN;
		}

		public String getMODE() {
			return MODE;
		}

		public void setMODE(String MODE) {
			this.MODE = MODE;
		}
	}
}
