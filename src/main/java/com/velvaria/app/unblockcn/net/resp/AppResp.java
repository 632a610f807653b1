/*
 * Groups entries into five category lists, each entry holding a name and four address strings for
 * different targets. Both classes are filled only through their all-argument constructors or
 * setters. Nothing here checks for null lists or null strings.
 */
package com.velvaria.app.unblockcn.net.resp;

import java.io.Serializable;
import java.util.List;

public class AppResp extends Resp implements Serializable {
	/**
	 * Each list is stored as the reference given, not a copy, so later changes to the caller's
	 * list show through the getters.
	 */
	private List<Entity> cctv;
	private List<Entity> live;
	private List<Entity> video;
	private List<Entity> music;
	private List<Entity> tools;

	public AppResp(List<Entity> cctv, List<Entity> live, List<Entity> video, List<Entity> music, List<Entity> tools) {
		this.cctv = cctv;
		this.live = live;
		this.video = video;
		this.music = music;
		this.tools = tools;
	}

	public List<Entity> getCctv() {
		return cctv;
	}

	public void setCctv(List<Entity> cctv) {
		this.cctv = cctv;
	}

	public List<Entity> getLive() {
		return live;
	}

	public void setLive(List<Entity> live) {
		this.live = live;
	}

	public List<Entity> getVideo() {
		return video;
	}

	public void setVideo(List<Entity> video) {
		this.video = video;
	}

	public List<Entity> getMusic() {
		return music;
	}

	public void setMusic(List<Entity> music) {
		this.music = music;
	}

	public List<Entity> getTools() {
		return tools;
	}

	public void setTools(List<Entity> tools) {
		this.tools = tools;
	}




	/**
	 * Static nested, so an Entity can be created and serialized without an AppResp instance.
	 */
	public static class Entity implements Serializable{
		private String name, url, webUrl, appUrl,padAppUrl;

		public Entity(String name, String url, String webUrl, String appUrl,String padAppUrl) {
			this.name = name;
			this.url = url;
			this.webUrl = webUrl;
			this.appUrl = appUrl;
			this.padAppUrl = padAppUrl;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getWebUrl() {
			return webUrl;
		}

		public void setWebUrl(String webUrl) {
			this.webUrl = webUrl;
		}

		public String getAppUrl() {
			return appUrl;
		}

		public void setAppUrl(String appUrl) {
			this.appUrl = appUrl;
		}

		public String getPadAppUrl() {
			return padAppUrl;
		}

		public void setPadAppUrl(String padAppUrl) {
			this.padAppUrl = padAppUrl;
		}
	}
}
