/*
 * Adds to BaseMsgEx one TransferInitialInfo payload, infos, which stays null until set.
 */
package com.quarerio.laomoney.android.model;

public class TransferInitialMsgEx extends BaseMsgEx {
	private TransferInitialInfo infos;

	public TransferInitialInfo getInfos() {
		return infos;
	}

	public void setInfos(TransferInitialInfo infos) {
		this.infos = infos;
	}

}
