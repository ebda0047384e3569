/*
 * Holds the figures and text of a rate query as seven string fields with plain accessors, carried
 * by TransferQueryRateInfo.infos.
 */
package com.quarerio.laomoney.android.model;

public class TransferQueryRate {
	private String discount;
	private String exceptReceivedAmount;
	private String rate;
	private String tips;
	/**
	 * Fee and rate values stay text; nothing here checks that transferFee agrees with rate or
	 * transferFeeRateStr, so callers must not assume they are consistent.
	 */
	private String transferFee;
	private String transferFeeRateStr;
	/**
	 * A free-form string; no set of allowed values is enforced here.
	 */
	private String type;

	public String getDiscount() {
		return discount;
	}

	public String getExceptReceivedAmount() {
		return exceptReceivedAmount;
	}

	public String getRate() {
		return rate;
	}

	public String getTips() {
		return tips;
	}

	public String getTransferFee() {
		return transferFee;
	}

	public String getTransferFeeRateStr() {
		return transferFeeRateStr;
	}

	public String getType() {
		return type;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setExceptReceivedAmount(String exceptReceivedAmount) {
		this.exceptReceivedAmount = exceptReceivedAmount;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public void setTransferFee(String transferFee) {
		this.transferFee = transferFee;
	}

	public void setTransferFeeRateStr(String transferFeeRateStr) {
		this.transferFeeRateStr = transferFeeRateStr;
	}

	public void setType(String type) {
		this.type = type;
	}

}
