/*
 * Holds the account summary in private fields that have getters only. Nothing here sets them, so
 * each keeps the value it was filled with: null for an absent string, or 0 for an absent
 * timeStatus.
 */
package com.quarerio.laomoney.android.model;

import java.io.Serializable;

/**
 * The account summary of the "my" centre. Serializable, as it is passed on in an Intent.
 */
public class AssetsInfos implements Serializable {
	/**
	 * Every amount and date is a String, so readers parse or show it as given, and an absent one
	 * is null, not "0".
	 */
	private String totalAmount;
	private String yesterdayIncome;
	private String totalIncome;
	private String availableAmount;
	private String holdAmount;
	private String repayAmt;
	private String repayDate;
	/**
	 * showRepayDateAndAmt, riskTestType and display are strings too, so any flag test on them is a
	 * string comparison done by the reader.
	 */
	private String showRepayDateAndAmt;
	private String riskTestType;
	private String riskTestUrl;
	private String mallHomeUrl;
	private String consultingUrl;
	private String taskCenterUrl;
	private String teamHomeUrl;
	private String inviteFriendUrl;
	private String rediUrl;
	private String display;
	private String imgUrl;
	/**
	 * timeStatus is the only primitive field. When it was never filled it reads as 0, which can't
	 * be told apart from a real 0.
	 */
	private int timeStatus;

	public String getTotalAmount() {
		return totalAmount;
	}

	public String getYesterdayIncome() {
		return yesterdayIncome;
	}

	public String getTotalIncome() {
		return totalIncome;
	}

	public String getAvailableAmount() {
		return availableAmount;
	}

	public String getHoldAmount() {
		return holdAmount;
	}

	public String getRepayAmt() {
		return repayAmt;
	}

	public String getRepayDate() {
		return repayDate;
	}

	public String getShowRepayDateAndAmt() {
		return showRepayDateAndAmt;
	}

	public String getRiskTestType() {
		return riskTestType;
	}

	public String getRiskTestUrl() {
		return riskTestUrl;
	}

	public String getMallHomeUrl() {
		return mallHomeUrl;
	}

	public String getConsultingUrl() {
		return consultingUrl;
	}

	public String getTaskCenterUrl() {
		return taskCenterUrl;
	}

	public String getTeamHomeUrl() {
		return teamHomeUrl;
	}

	public String getInviteFriendUrl() {
		return inviteFriendUrl;
	}

	public String getRediUrl() {
		return rediUrl;
	}

	public String getDisplay() {
		return display;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public int getTimeStatus() {
		return timeStatus;
	}
}
