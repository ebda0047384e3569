/*
 * Pairs a password string with a UserLoginInfoItem so both can be passed together; each field is
 * null until set and neither setter checks its argument.
 */
package com.quarerio.laomoney.android.model;

/**
 * 用户登录信息
 */
public class UserLogin {
	private String password;
	private UserLoginInfoItem userInfoItem;

	public String getPassword() {
		return password;
	}

	public UserLoginInfoItem getUserInfoItem() {
		return userInfoItem;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setUserInfoItem(UserLoginInfoItem userInfoItem) {
		this.userInfoItem = userInfoItem;
	}
}
