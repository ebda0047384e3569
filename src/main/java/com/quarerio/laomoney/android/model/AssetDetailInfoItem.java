/*
 * Holds asset detail figures as strings, namely total, yesterday and principalInterest, alongside
 * one page of interest records in an AssetsInfoInterestList.
 */
package com.quarerio.laomoney.android.model;

public class AssetDetailInfoItem {

	/**
	 * interestList is null until setInterestList runs, so callers reading its results should check
	 * for that first.
	 */
	private AssetsInfoInterestList interestList;
	private String principalInterest;
	private String totalInterest;
	private String yesterdayInterest;

	public AssetsInfoInterestList getInterestList() {
		return interestList;
	}

	public String getPrincipalInterest() {
		return principalInterest;
	}

	public String getTotalInterest() {
		return totalInterest;
	}

	public String getYesterdayInterest() {
		return yesterdayInterest;
	}

	public void setInterestList(AssetsInfoInterestList interestList) {
		this.interestList = interestList;
	}

	public void setPrincipalInterest(String principalInterest) {
		this.principalInterest = principalInterest;
	}

	public void setTotalInterest(String totalInterest) {
		this.totalInterest = totalInterest;
	}

	public void setYesterdayInterest(String yesterdayInterest) {
		this.yesterdayInterest = yesterdayInterest;
	}
}
