/*
 * Holds a response whose payload is a list of Api records, each a flat set of string fields with
 * one getter and one setter per field. No member computes, checks or converts anything: values go
 * in through setters or whatever fills the fields, and come out unchanged through getters. The
 * outer class adds the list to whatever Resp carries, and both the outer and the nested class are
 * marked Serializable.
 */
package com.wp.commonlib.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes the fields inherited from Resp only if Resp itself implements
 * Serializable; otherwise, on reading, they are set up again by Resp's no-argument constructor.
 */
public class ApiResp extends Resp implements Serializable{

    /**
     * Starts as an empty list, so getApi returns a non-null list unless setApi has been given
     * null.
     */
    private List<Api> api=new ArrayList<>();

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this response.
     */
    public List<Api> getApi() {
        return api;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show up here,
     * and passing null makes getApi return null.
     */
    public void setApi(List<Api> api) {
        this.api = api;
    }

    /**
     * One record of the list: 33 string fields, each reached only through its own get/set pair,
     * which keeps the field's exact spelling and case, as in getGET_CLIENT_IP and
     * getComPatibility.
     */
    public static class Api implements Serializable{
        /**
         * No field has an initializer and the class declares no constructor, so each field, this
         * one included, is null until its setter runs or the record is filled in by other means.
         */
        private String APP;

        private String CUSTOMIZE;
        private String SHARE;
        private String FORGET;
        private String REGIEST;
        private String LOGOUT;
        private String GET_CLIENT_IP;
        private String PUSH;
        private String RULE;
        private String SERVICE;
        private String MENU;
        private String ISLOGIN;
        private String JSON;
        private String PERSONAL;
        private String MODE;
        private String PRIVACY;
        private String PROMOTION;
        private String TRANSIT;
        private String DIRECT;
        private String LIST;
        private String LOGIN;
        private String MESSAGE;
        /**
         * Mixed case unlike its neighbours; its accessors keep the same spelling, getComPatibility
         * and setComPatibility, so callers must use it exactly as written.
         */
        private String ComPatibility;
        private String STATS;
        private String COOPERATE;
        private String PRICE;
        private String PAYMENT;
        private String STATE;
        private String MAIN;
        private String UPDATE;
        private String QQGROUP;
        private String HELP;
        private String PAY;

        /**
         * Accessors follow a different order from the fields; the order carries no meaning, since
         * each pair touches only its own field.
         */
        public String getPAY() {
            return PAY;
        }

        public void setPAY(String PAY) {
            this.PAY = PAY;
        }

        public String getJSON() {
            return JSON;
        }

        public void setJSON(String JSON) {
            this.JSON = JSON;
        }

        public String getGET_CLIENT_IP() {
            return GET_CLIENT_IP;
        }

        public void setGET_CLIENT_IP(String GET_CLIENT_IP) {
            this.GET_CLIENT_IP = GET_CLIENT_IP;
        }

        public String getPROMOTION() {
            return PROMOTION;
        }

        public void setPROMOTION(String PROMOTION) {
            this.PROMOTION = PROMOTION;
        }

        public String getDIRECT() {
            return DIRECT;
        }

        public void setDIRECT(String DIRECT) {
            this.DIRECT = DIRECT;
        }

        public String getTRANSIT() {
            return TRANSIT;
        }

        public void setTRANSIT(String TRANSIT) {
            this.TRANSIT = TRANSIT;
        }

        public String getSTATS() {
            return STATS;
        }

        public void setSTATS(String STATS) {
            this.STATS = STATS;
        }

        public String getPUSH() {
            return PUSH;
        }

        public void setPUSH(String PUSH) {
            this.PUSH = PUSH;
        }

        public String getPRICE() {
            return PRICE;
        }

        public void setPRICE(String PRICE) {
            this.PRICE = PRICE;
        }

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

        public void setComPatibility(String ComPatibility) {
            this.ComPatibility = ComPatibility;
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

        public String getPRIVACY() {
            return PRIVACY;
        }

        public void setPRIVACY(String PRIVACY) {
            this.PRIVACY = PRIVACY;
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

        public String getCOOPERATE() {
            return COOPERATE;
        }

        public void setCOOPERATE(String COOPERATE) {
            this.COOPERATE = COOPERATE;
        }

        public String getCUSTOMIZE() {
            return CUSTOMIZE;
        }

        /**
         * As with every setter in this class, the value is stored as given, with no check for
         * null, empty or malformed text.
         */
        public void setCUSTOMIZE(String CUSTOMIZE) {
            this.CUSTOMIZE = CUSTOMIZE;
        }
    }

}
