/*
 * Holds a list of vips rows, each a grid of strings. For six periods, named onemonths,
 * threemonths, sixmonths, oneyears, twoyears and threeyears, a row keeps an rmb value, a usd value
 * and a matching _name string for each. It also keeps one extra value, vip. Every value is a
 * string, so any arithmetic or ordering on amounts needs parsing by the caller, and each stays
 * null until set.
 */
package com.velvaria.app.unblockcn.net.resp;

import java.io.Serializable;
import java.util.List;

public class PriceResp extends Resp implements Serializable{
	/**
	 * There is no initializer, so this stays null until setVips runs; callers must check before
	 * iterating.
	 */
	private List<vips> vips;

	public List<vips> getVips() {
		return vips;
	}

	public void setVips(List<vips> vips) {
		this.vips = vips;
	}

	/**
	 * As a non-static inner class, each vips holds a reference to its PriceResp. Java
	 * serialization writes that outer object too, and a new vips needs an enclosing PriceResp.
	 */
	@SuppressWarnings("all") public class vips implements Serializable{
		/**
		 * The rmb amounts run in period order: one, three and six months, then one, two and three
		 * years.
		 */
		private String vip,onemonths_rmb,threemonths_rmb,sixmonths_rmb,oneyears_rmb,twoyears_rmb,threeyears_rmb;
		/**
		 * These usd amounts follow the same six periods in the same order as the rmb row.
		 */
		private String onemonths_usd,threemonths_usd,sixmonths_usd,oneyears_usd,twoyears_usd,threeyears_usd;
		/**
		 * Each label pairs one-to-one with the rmb amount of the same period, so
		 * onemonths_rmb_name goes with onemonths_rmb, and so on.
		 */
		private String onemonths_rmb_name,threemonths_rmb_name,sixmonths_rmb_name,oneyears_rmb_name,twoyears_rmb_name,threeyears_rmb_name;
		/**
		 * These usd labels pair with the usd amounts above in the same way.
		 */
		private String onemonths_usd_name,threemonths_usd_name,sixmonths_usd_name,oneyears_usd_name,twoyears_usd_name,threeyears_usd_name;

		public String getOnemonths_rmb_name() {
			return onemonths_rmb_name;
		}

		public void setOnemonths_rmb_name(String onemonths_rmb_name) {
			this.onemonths_rmb_name = onemonths_rmb_name;
		}

		public String getThreemonths_rmb_name() {
			return threemonths_rmb_name;
		}

		public void setThreemonths_rmb_name(String threemonths_rmb_name) {
			this.threemonths_rmb_name = threemonths_rmb_name;
		}

		public String getSixmonths_rmb_name() {
			return sixmonths_rmb_name;
		}

		public void setSixmonths_rmb_name(String sixmonths_rmb_name) {
			this.sixmonths_rmb_name = sixmonths_rmb_name;
		}

		public String getOneyears_rmb_name() {
			return oneyears_rmb_name;
		}

		public void setOneyears_rmb_name(String oneyears_rmb_name) {
			this.oneyears_rmb_name = oneyears_rmb_name;
		}

		public String getTwoyears_rmb_name() {
			return twoyears_rmb_name;
		}

		public void setTwoyears_rmb_name(String twoyears_rmb_name) {
			this.twoyears_rmb_name = twoyears_rmb_name;
		}

		public String getThreeyears_rmb_name() {
			return threeyears_rmb_name;
		}

		public void setThreeyears_rmb_name(String threeyears_rmb_name) {
			this.threeyears_rmb_name = threeyears_rmb_name;
		}

		public String getOnemonths_usd_name() {
			return onemonths_usd_name;
		}

		public void setOnemonths_usd_name(String onemonths_usd_name) {
			this.onemonths_usd_name = onemonths_usd_name;
		}

		public String getThreemonths_usd_name() {
			return threemonths_usd_name;
		}

		public void setThreemonths_usd_name(String threemonths_usd_name) {
			this.threemonths_usd_name = threemonths_usd_name;
		}

		public String getSixmonths_usd_name() {
			return sixmonths_usd_name;
		}

		public void setSixmonths_usd_name(String sixmonths_usd_name) {
			this.sixmonths_usd_name = sixmonths_usd_name;
		}

		public String getOneyears_usd_name() {
			return oneyears_usd_name;
		}

		public void setOneyears_usd_name(String oneyears_usd_name) {
			this.oneyears_usd_name = oneyears_usd_name;
		}

		public String getTwoyears_usd_name() {
			return twoyears_usd_name;
		}

		public void setTwoyears_usd_name(String twoyears_usd_name) {
			this.twoyears_usd_name = twoyears_usd_name;
		}

		public String getThreeyears_usd_name() {
			return threeyears_usd_name;
		}

		public void setThreeyears_usd_name(String threeyears_usd_name) {
			this.threeyears_usd_name = threeyears_usd_name;
		}

		public String getOnemonths_usd() {
			return onemonths_usd;
		}

		public void setOnemonths_usd(String onemonths_usd) {
			this.onemonths_usd = onemonths_usd;
		}

		public String getThreemonths_usd() {
			return threemonths_usd;
		}

		public void setThreemonths_usd(String threemonths_usd) {
			this.threemonths_usd = threemonths_usd;
		}

		public String getSixmonths_usd() {
			return sixmonths_usd;
		}

		public void setSixmonths_usd(String sixmonths_usd) {
			this.sixmonths_usd = sixmonths_usd;
		}

		public String getOneyears_usd() {
			return oneyears_usd;
		}

		public void setOneyears_usd(String oneyears_usd) {
			this.oneyears_usd = oneyears_usd;
		}

		public String getTwoyears_usd() {
			return twoyears_usd;
		}

		public void setTwoyears_usd(String twoyears_usd) {
			this.twoyears_usd = twoyears_usd;
		}

		public String getThreeyears_usd() {
			return threeyears_usd;
		}

		public void setThreeyears_usd(String threeyears_usd) {
			this.threeyears_usd = threeyears_usd;
		}

		/**
		 * vip is the one field that sits outside the period-by-currency grid.
		 */
		public String getVip() {
			return vip;
		}

		public void setVip(String vip) {
			this.vip = vip;
		}

		/**
		 * Each getter returns the stored string unchanged, so an unset amount reads as null, not
		 * zero.
		 */
		public String getOnemonths_rmb() {
			return onemonths_rmb;
		}

		public void setOnemonths_rmb(String onemonths_rmb) {
			this.onemonths_rmb = onemonths_rmb;
		}

		public String getThreemonths_rmb() {
			return threemonths_rmb;
		}

		public void setThreemonths_rmb(String threemonths_rmb) {
			this.threemonths_rmb = threemonths_rmb;
		}

		public String getSixmonths_rmb() {
			return sixmonths_rmb;
		}

		public void setSixmonths_rmb(String sixmonths_rmb) {
			this.sixmonths_rmb = sixmonths_rmb;
		}

		public String getOneyears_rmb() {
			return oneyears_rmb;
		}

		public void setOneyears_rmb(String oneyears_rmb) {
			this.oneyears_rmb = oneyears_rmb;
		}

		public String getTwoyears_rmb() {
			return twoyears_rmb;
		}

		public void setTwoyears_rmb(String twoyears_rmb) {
			this.twoyears_rmb = twoyears_rmb;
		}

		public String getThreeyears_rmb() {
			return threeyears_rmb;
		}

		public void setThreeyears_rmb(String threeyears_rmb) {
			this.threeyears_rmb = threeyears_rmb;
		}
	}
}
