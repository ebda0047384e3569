/*
 * Adds to BaseMsgEx one TransferQueryRate payload, infos, null until set.
 */
package com.quarerio.laomoney.android.model;

public class TransferQueryRateInfo extends BaseMsgEx {
	private TransferQueryRate infos;

	public TransferQueryRate getInfos() {
		return infos;
	}

	public void setInfos(TransferQueryRate infos) {
		this.infos = infos;
	}

}
