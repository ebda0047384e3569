/*
 * Describes one protocol entry through four string fields with getter and setter pairs; its name,
 * number and URL mirror the same-named fields of TransferConfirm, but the two types share no code,
 * so copying between them is manual.
 */
package com.quarerio.laomoney.android.model;

/**
 * 转让协议model
 */
public class TransferProtocolItem {
	private String protocolName;
	private String protocolNo;
	private String protocolUrl;
	private String protocolValue;

	public String getProtocolName() {
		return protocolName;
	}

	public String getProtocolNo() {
		return protocolNo;
	}

	public String getProtocolUrl() {
		return protocolUrl;
	}

	public String getProtocolValue() {
		return protocolValue;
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

	public void setProtocolValue(String protocolValue) {
		this.protocolValue = protocolValue;
	}

}
