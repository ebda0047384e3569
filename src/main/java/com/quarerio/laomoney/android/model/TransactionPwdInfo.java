/*
 * Adds to BaseMsgEx an infos field typed by the empty inner class Info.
 */
package com.quarerio.laomoney.android.model;

public class TransactionPwdInfo extends BaseMsgEx {
	private Info infos;

	public Info getInfos() {
		return infos;
	}

	public void setInfos(Info infos) {
		this.infos = infos;
	}

	public class Info {

	}

}
