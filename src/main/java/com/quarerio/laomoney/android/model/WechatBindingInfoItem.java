/*
 * Pairs a type string with a UserLoginInfoItem, both set and read through plain accessors that do
 * no checks.
 */
package com.quarerio.laomoney.android.model;

public class WechatBindingInfoItem {
	private String type;
	private UserLoginInfoItem userInfo;
	public String getType() {
		return type;
	}
	public UserLoginInfoItem getUserInfo() {
		return userInfo;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUserInfo(UserLoginInfoItem userInfo) {
		this.userInfo = userInfo;
	}
	
}
