/*
 * Pairs a date with an estimated price, both kept as unparsed strings and exposed through plain
 * getters and setters.
 */
package com.quarerio.laomoney.android.model;

/**
 * 转让预估
 */
public class TransferEstimationItem {
	private String date;
	private String estimatePrice;

	public String getDate() {
		return date;
	}

	public String getEstimatePrice() {
		return estimatePrice;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setEstimatePrice(String estimatePrice) {
		this.estimatePrice = estimatePrice;
	}

}
