/*
 * Adds to BaseMsgEx one TransactionDetailInfoList payload, infos, holding a page of records; null
 * until set.
 */
package com.quarerio.laomoney.android.model;

/**
 * 交易明细Moel
 */
public class TransactionDetailInfo extends BaseMsgEx {
	private TransactionDetailInfoList infos;

	public TransactionDetailInfoList getInfos() {
		return infos;
	}

	public void setInfos(TransactionDetailInfoList infos) {
		this.infos = infos;
	}

}
