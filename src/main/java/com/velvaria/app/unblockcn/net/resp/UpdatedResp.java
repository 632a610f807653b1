/*
 * Holds update details as four strings: a current version code, a force-update flag, descriptive
 * text and a download address. The version code and the flag are strings, so callers must parse or
 * compare them as text. The only constructor takes all four values.
 */
package com.velvaria.app.unblockcn.net.resp;

import java.io.Serializable;

public class UpdatedResp extends Resp implements Serializable{
	private String currentVersionCode, isForceUpdate, updatedInfo, downloadUrl;

	public UpdatedResp(String currentVersionCode, String isForceUpdate, String updatedInfo, String downloadUrl) {
		this.currentVersionCode = currentVersionCode;
		this.isForceUpdate = isForceUpdate;
		this.updatedInfo = updatedInfo;
		this.downloadUrl = downloadUrl;
	}

	public String getCurrentVersionCode() {
		return currentVersionCode;
	}

	public void setCurrentVersionCode(String currentVersionCode) {
		this.currentVersionCode = currentVersionCode;
	}

	public String getIsForceUpdate() {
		return isForceUpdate;
	}

	public void setIsForceUpdate(String isForceUpdate) {
		this.isForceUpdate = isForceUpdate;
	}

	public String getUpdatedInfo() {
		return updatedInfo;
	}

	public void setUpdatedInfo(String updatedInfo) {
		this.updatedInfo = updatedInfo;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
}
