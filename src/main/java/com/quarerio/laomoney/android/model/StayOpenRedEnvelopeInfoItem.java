/*
 * Holds one red-envelope entry as thirteen strings, with plain getters and setters and no
 * validation, so every field is null until set.
 */
package com.quarerio.laomoney.android.model;

public class StayOpenRedEnvelopeInfoItem {
	private String no;//红包编号
	/**
	 * Amounts are kept as strings, not numbers, so any arithmetic or comparison has to parse them
	 * first. For example, new BigDecimal(amount) throws NumberFormatException on a non-numeric
	 * value and NullPointerException on null.
	 */
	private String amount;//金额
	private String status;//状态
	private String conditionString;//使用条件
	private String dateString;//使用期限
	private String accountNo;//用户账号

	/**
	 * These invest and invite fields carry no inline notes. Like the rest, they are stored as raw
	 * strings, exactly as set.
	 */
	private String investAmount;
	private String investPeriod;
	private String inviteStatus;
	/**
	 * dateString and period carry the same inline note, but they are separate fields, each set and
	 * read on its own.
	 */
	private String period;//使用期限
	/**
	 * Start and end times are plain strings, so ordering them needs parsing. Comparing the strings
	 * directly only works when both use the same fixed-width format.
	 */
	private String startTime;//开始时间
	private String endTime;//结束时间
	private String inviteUrl;//邀请链接

	public String getAccountNo() {
		return accountNo;
	}

	public String getAmount() {
		return amount;
	}

	public String getConditionString() {
		return conditionString;
	}

	public String getDateString() {
		return dateString;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getInvestAmount() {
		return investAmount;
	}

	public String getInvestPeriod() {
		return investPeriod;
	}

	public String getInviteStatus() {
		return inviteStatus;
	}

	public String getInviteUrl() {
		return inviteUrl;
	}

	public String getNo() {
		return no;
	}

	public String getPeriod() {
		return period;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getStatus() {
		return status;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setConditionString(String conditionString) {
		this.conditionString = conditionString;
	}

	public void setDateString(String dateString) {
		this.dateString = dateString;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setInvestAmount(String investAmount) {
		this.investAmount = investAmount;
	}

	public void setInvestPeriod(String investPeriod) {
		this.investPeriod = investPeriod;
	}

	public void setInviteStatus(String inviteStatus) {
		this.inviteStatus = inviteStatus;
	}

	public void setInviteUrl(String inviteUrl) {
		this.inviteUrl = inviteUrl;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
