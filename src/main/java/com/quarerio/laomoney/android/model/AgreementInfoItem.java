package com.quarerio.laomoney.android.model;

/**
 * One agreement offered at the cashier: its name and the page that shows it.
 */
public class AgreementInfoItem {
	private String name;
	private String url;

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
