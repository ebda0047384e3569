/*
 * Holds one page of account records together with balance strings and the page counters, all set
 * and read through plain accessors with no checks.
 */
package com.quarerio.laomoney.android.model;

import java.util.List;

public class TransactionDetailInfoList {
	private String accountBalance;
	/**
	 * The getter returns and the setter keeps this same list reference, so edits a caller makes to
	 * the list after either call are visible here.
	 */
	private List<TransactionDetailInfoItem> accountRecordList;
	/**
	 * Both counters default to 0 when never set, and nothing checks that pageNo stays within
	 * totalPage.
	 */
	private int pageNo;
	private int totalPage;
	private String withdrawBalance;

	public String getAccountBalance() {
		return accountBalance;
	}

	public List<TransactionDetailInfoItem> getAccountRecordList() {
		return accountRecordList;
	}

	public int getPageNo() {
		return pageNo;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public String getWithdrawBalance() {
		return withdrawBalance;
	}

	public void setAccountBalance(String accountBalance) {
		this.accountBalance = accountBalance;
	}

	public void setAccountRecordList(
			List<TransactionDetailInfoItem> accountRecordList) {
		this.accountRecordList = accountRecordList;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public void setWithdrawBalance(String withdrawBalance) {
		this.withdrawBalance = withdrawBalance;
	}

}
