/*
 * Carries six string fields for a transfer confirmation, accessed through getter and setter pairs
 * and held inside TransferConfirmInfo.infos.
 */
package com.quarerio.laomoney.android.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field changes it, and older serialized copies then fail to load.
 */
public class TransferConfirm implements Serializable {
	private String applyDate;
	private String protocolName;
	private String protocolNo;
	private String protocolUrl;
	private String transferDate;
	/**
	 * A rate kept as text; nothing here parses or range-checks it.
	 */
	private String transferFeeRate;

	public String getApplyDate() {
		return applyDate;
	}

	public String getProtocolName() {
		return protocolName;
	}

	public String getProtocolNo() {
		return protocolNo;
	}

	public String getProtocolUrl() {
		return protocolUrl;
	}

	public String getTransferDate() {
		return transferDate;
	}

	public String getTransferFeeRate() {
		return transferFeeRate;
	}

	public void setApplyDate(String applyDate) {
		this.applyDate = applyDate;
	}

	public void setProtocolName(String protocolName) {
		this.protocolName = protocolName;
	}

	public void setProtocolNo(String protocolNo) {
		this.protocolNo = protocolNo;
	}

	public void setProtocolUrl(String protocolUrl) {
		this.protocolUrl = protocolUrl;
	}

	public void setTransferDate(String transferDate) {
		this.transferDate = transferDate;
	}

	public void setTransferFeeRate(String transferFeeRate) {
		this.transferFeeRate = transferFeeRate;
	}

}
