package com.quarerio.laomoney.android.model;

/**
 * Body of every reply (msgEx): status "0" means success, respDesc is the text shown
 * to the user. Subclasses add the reply's infos.
 */
public class BaseMsgEx {
	private String status;
	private String respDesc;

	public String getStatus() {
		return status;
	}

	public String getRespDesc() {
		return respDesc;
	}
}
