/*
 * Holds seven strings for a display: image and click addresses in a plain and a pad variant, plus
 * show type, show state and timer. The only constructor takes all seven values, so there is no
 * no-arg constructor.
 */
package com.velvaria.app.unblockcn.net.resp;

import java.io.Serializable;

public class SplashResp extends Resp implements Serializable{
	private String imageurl,imageurlpad;
	private String clickurl,clickurlpad;
	/**
	 * timer is kept as text, so a caller needing a number must parse it and handle null or
	 * non-numeric values.
	 */
	private String showType, showState, timer;

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getImageurlpad() {
		return imageurlpad;
	}

	public void setImageurlpad(String imageurlpad) {
		this.imageurlpad = imageurlpad;
	}

	public String getClickurl() {
		return clickurl;
	}

	public void setClickurl(String clickurl) {
		this.clickurl = clickurl;
	}

	public String getClickurlpad() {
		return clickurlpad;
	}

	public void setClickurlpad(String clickurlpad) {
		this.clickurlpad = clickurlpad;
	}

	public String getShowType() {
		return showType;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}

	public String getShowState() {
		return showState;
	}

	public void setShowState(String showState) {
		this.showState = showState;
	}

	public String getTimer() {
		return timer;
	}

	public void setTimer(String timer) {
		this.timer = timer;
	}

	/**
	 * Stores each argument as given; any of them may be null.
	 */
	public SplashResp(String imageurl, String imageurlpad, String clickurl, String clickurlpad, String showType, String showState, String timer) {
		this.imageurl = imageurl;
		this.imageurlpad = imageurlpad;
		this.clickurl = clickurl;
		this.clickurlpad = clickurlpad;
		this.showType = showType;
		this.showState = showState;
		this.timer = timer;
	}
}
