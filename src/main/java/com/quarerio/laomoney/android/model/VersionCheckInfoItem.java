/*
 * Plain data holder for a version-check result, with client and route version strings, a code and
 * message, a success flag and an upgrade address, each with a getter and setter and no logic of
 * its own.
 */
package com.quarerio.laomoney.android.model;

public class VersionCheckInfoItem {
	private String clientVersion;
	private String code;
	private String msg;
	private String routeVersion;
	/**
	 * Read through isSuccess rather than getSuccess, following the JavaBeans convention for
	 * boolean fields.
	 */
	private boolean success;
	private String upgradeAddr;
	public String getClientVersion() {
		return clientVersion;
	}
	public String getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
	public String getRouteVersion() {
		return routeVersion;
	}
	public String getUpgradeAddr() {
		return upgradeAddr;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setRouteVersion(String routeVersion) {
		this.routeVersion = routeVersion;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public void setUpgradeAddr(String upgradeAddr) {
		this.upgradeAddr = upgradeAddr;
	}
	
}
