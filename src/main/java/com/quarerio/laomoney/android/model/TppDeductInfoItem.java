package com.quarerio.laomoney.android.model;

/**
 * infos of the deduct reply: status "1" with the message to show.
 */
public class TppDeductInfoItem {
	private String status;
	private String msg;

	public String getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}
}
