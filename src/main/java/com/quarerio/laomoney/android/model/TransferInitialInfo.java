/*
 * Holds the data a transfer screen starts from, with getters only. The two lists are returned as
 * held, so either one is null, not empty, when absent.
 */
package com.quarerio.laomoney.android.model;

import java.util.List;

/**
 * Initial data of a transfer. alertType 1 means the alertInfo is shown and the screen closes.
 */
public class TransferInitialInfo {
	/**
	 * alertType is a primitive, so a reply without it reads as 0, never the value 1 that closes
	 * the screen.
	 */
	private int alertType;
	private String alertInfo;
	private String principal;
	private String interest;
	private String leftDays;
	private String discount;
	private String transferFeeRateStr;
	private List<TransferEstimateInfo> transferEstimateList;
	private List<TransferProtocolItem> protocolList;

	public int getAlertType() {
		return alertType;
	}

	public String getAlertInfo() {
		return alertInfo;
	}

	public String getPrincipal() {
		return principal;
	}

	public String getInterest() {
		return interest;
	}

	public String getLeftDays() {
		return leftDays;
	}

	public String getDiscount() {
		return discount;
	}

	public String getTransferFeeRateStr() {
		return transferFeeRateStr;
	}

	public List<TransferEstimateInfo> getTransferEstimateList() {
		return transferEstimateList;
	}

	public List<TransferProtocolItem> getProtocolList() {
		return protocolList;
	}
}
