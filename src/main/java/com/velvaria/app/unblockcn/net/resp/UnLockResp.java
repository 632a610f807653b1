/*
 * Wraps a single Entity under the field STATE, which holds five strings: start, success, failure,
 * clickUrl and nowifi. Nothing here interprets them.
 */
package com.velvaria.app.unblockcn.net.resp;

import java.io.Serializable;

@SuppressWarnings("all") public class UnLockResp extends Resp implements Serializable{
	private Entity STATE;

	public Entity getSTATE() {
		return STATE;
	}

	public void setSTATE(Entity STATE) {
		this.STATE = STATE;
	}

	/**
	 * A non-static inner class whose only constructor takes all five values, so creating one needs
	 * an enclosing UnLockResp. Serializing an Entity writes that enclosing object too.
	 */
	public class Entity implements Serializable{
		private String start, success, failure, clickUrl,nowifi;

		public String getNowifi() {
			return nowifi;
		}

		public void setNowifi(String nowifi) {
			this.nowifi = nowifi;
		}

		public Entity(String start, String success, String failure, String clickUrl, String nowifi) {
			this.start = start;
			this.success = success;
			this.failure = failure;
			this.clickUrl = clickUrl;
			this.nowifi = nowifi;
		}

		public String getStart() {
			return start;
		}

		public void setStart(String start) {
			this.start = start;
		}

		public String getSuccess() {
			return success;
		}

		public void setSuccess(String success) {
			this.success = success;
		}

		public String getFailure() {
			return failure;
		}

		public void setFailure(String failure) {
			this.failure = failure;
		}

		public String getClickUrl() {
			return clickUrl;
		}

		public void setClickUrl(String clickUrl) {
			this.clickUrl = clickUrl;
		}
	}
}
