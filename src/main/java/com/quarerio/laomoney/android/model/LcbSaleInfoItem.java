/*
 * Holds three sale figures (cumulative interest, cumulative sales and yesterday's sales) as
 * BigDecimal. Unlike the string-based models, callers can compute with them directly.
 */
package com.quarerio.laomoney.android.model;

import java.math.BigDecimal;

public class LcbSaleInfoItem {
	/**
	 * Each field stays null until its setter runs. Check for null before calling BigDecimal
	 * arithmetic methods on it.
	 */
	private BigDecimal totalInterest; // 累计收益
	private BigDecimal totalOrderAmt; // 累计销售
	private BigDecimal yestodaySale; // 昨日销售

	public BigDecimal getTotalInterest() {
		return totalInterest;
	}

	public BigDecimal getTotalOrderAmt() {
		return totalOrderAmt;
	}

	public BigDecimal getYestodaySale() {
		return yestodaySale;
	}

	public void setTotalInterest(BigDecimal totalInterest) {
		this.totalInterest = totalInterest;
	}

	public void setTotalOrderAmt(BigDecimal totalOrderAmt) {
		this.totalOrderAmt = totalOrderAmt;
	}

	public void setYestodaySale(BigDecimal yestodaySale) {
		this.yestodaySale = yestodaySale;
	}

}
