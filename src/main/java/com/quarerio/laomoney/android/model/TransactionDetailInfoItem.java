/*
 * Describes one account record with six string fields exposed as getter and setter pairs;
 * instances are collected in TransactionDetailInfoList.accountRecordList.
 */
package com.quarerio.laomoney.android.model;

public class TransactionDetailInfoItem {
	/**
	 * Kept as text and never parsed here, so comparing or summing amounts needs conversion by the
	 * caller.
	 */
	private String amount;
	private String createDate;
	private String direction;
	private String recordNum;
	private String recordType;
	/**
	 * Paired with recordType, but the two are set independently and nothing here keeps them
	 * consistent.
	 */
	private String recordTypeDesc;

	public String getAmount() {
		return amount;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getDirection() {
		return direction;
	}

	public String getRecordNum() {
		return recordNum;
	}

	public String getRecordType() {
		return recordType;
	}

	public String getRecordTypeDesc() {
		return recordTypeDesc;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public void setRecordNum(String recordNum) {
		this.recordNum = recordNum;
	}

	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}

	public void setRecordTypeDesc(String recordTypeDesc) {
		this.recordTypeDesc = recordTypeDesc;
	}

}
