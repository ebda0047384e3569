package com.quarerio.laomoney.android.model;

/**
 * The gesture password kept for a mobile number; statue tells whether it is switched on.
 */
public class GestureMobile {
	private String mobile;
	private String password;
	private boolean statue;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isStatue() {
		return statue;
	}

	public void setStatue(boolean statue) {
		this.statue = statue;
	}
}
