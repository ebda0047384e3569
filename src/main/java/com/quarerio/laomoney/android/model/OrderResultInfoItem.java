package com.quarerio.laomoney.android.model;

/**
 * infos of the order reply: the id of the order made.
 */
public class OrderResultInfoItem {
	private String orderId;

	public String getOrderId() {
		return orderId;
	}
}
