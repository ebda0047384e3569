/*
 * Holds calendar data for two groups, receivable and waiting to receive. Each group has a count, a
 * total amount string and a list of lists of AssetCalendarInfoDetailItem, and a currentTime string
 * sits beside them. All members are plain accessors.
 */
package com.quarerio.laomoney.android.model;

import java.util.List;

public class AssetCalendarInfoDetail extends BaseMsgEx {
	private String currentTime;
	/**
	 * The counts are stored apart from the lists; nothing here checks that receivableCount or
	 * waitReceiveCount matches how many items the lists hold.
	 */
	private int receivableCount;
	/**
	 * Each outer entry is itself a list of items, so reading one item takes two indexes, as in
	 * getReceivableList().get(0).get(2); the outer list is null until set.
	 */
	private List<List<AssetCalendarInfoDetailItem>> receivableList;
	/**
	 * Totals are strings, so any sum or comparison needs parsing by the caller.
	 */
	private String totalReceivableAmt;
	private String totalWaitReceiveAmt;
	private int waitReceiveCount;
	private List<List<AssetCalendarInfoDetailItem>> waitReceiveList;

	public String getCurrentTime() {
		return currentTime;
	}

	public int getReceivableCount() {
		return receivableCount;
	}

	public List<List<AssetCalendarInfoDetailItem>> getReceivableList() {
		return receivableList;
	}

	public String getTotalReceivableAmt() {
		return totalReceivableAmt;
	}

	public String getTotalWaitReceiveAmt() {
		return totalWaitReceiveAmt;
	}

	public int getWaitReceiveCount() {
		return waitReceiveCount;
	}

	public List<List<AssetCalendarInfoDetailItem>> getWaitReceiveList() {
		return waitReceiveList;
	}

	public void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}

	public void setReceivableCount(int receivableCount) {
		this.receivableCount = receivableCount;
	}

	public void setReceivableList(
			List<List<AssetCalendarInfoDetailItem>> receivableList) {
		this.receivableList = receivableList;
	}

	public void setTotalReceivableAmt(String totalReceivableAmt) {
		this.totalReceivableAmt = totalReceivableAmt;
	}

	public void setTotalWaitReceiveAmt(String totalWaitReceiveAmt) {
		this.totalWaitReceiveAmt = totalWaitReceiveAmt;
	}

	public void setWaitReceiveCount(int waitReceiveCount) {
		this.waitReceiveCount = waitReceiveCount;
	}

	public void setWaitReceiveList(
			List<List<AssetCalendarInfoDetailItem>> waitReceiveList) {
		this.waitReceiveList = waitReceiveList;
	}

}
