/*
 * Holds one bound bank card's details and lock fields with getters and setters, and lets Android
 * pass the card between components as a Parcel. writeToParcel and CREATOR.createFromParcel must
 * keep the same string order, since a Parcel is read back by position, not by field name.
 */
package com.quarerio.laomoney.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBindingCardInfoItem implements Parcelable {

	private String bankCard;
	private String bankCode;
	private String bankName;
	private String subBankCode;
	private String subBankName;
	private String limitDesc;
	private String llRecharge;

	/**
	 * Not written to the parcel, so a copy rebuilt through CREATOR always has false here; lockDesc
	 * and llRecharge likewise come back null.
	 */
	private boolean lockPay;
	private String lockDesc;

	private String remark;
	private String withdrawDesc;// 提现说明
	private String payCode;

	public String getBankCard() {
		return bankCard;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public String getLimitDesc() {
		return limitDesc;
	}

	public String getLlRecharge() {
		return llRecharge;
	}

	public String getLockDesc() {
		return lockDesc;
	}

	public String getPayCode() {
		return payCode;
	}

	public String getRemark() {
		return remark;
	}

	public String getSubBankCode() {
		return subBankCode;
	}

	public String getSubBankName() {
		return subBankName;
	}

	public String getWithdrawDesc() {
		return withdrawDesc;
	}

	public boolean isLockPay() {
		return lockPay;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setLimitDesc(String limitDesc) {
		this.limitDesc = limitDesc;
	}

	public void setLlRecharge(String llRecharge) {
		this.llRecharge = llRecharge;
	}

	public void setLockDesc(String lockDesc) {
		this.lockDesc = lockDesc;
	}

	public void setLockPay(boolean lockPay) {
		this.lockPay = lockPay;
	}

	public void setPayCode(String payCode) {
		this.payCode = payCode;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSubBankCode(String subBankCode) {
		this.subBankCode = subBankCode;
	}

	public void setSubBankName(String subBankName) {
		this.subBankName = subBankName;
	}

	public void setWithdrawDesc(String withdrawDesc) {
		this.withdrawDesc = withdrawDesc;
	}

	/**
	 * Returns 0 because only strings are written, no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The Parcelable contract requires this public static field; Android looks it up by this exact
	 * name to rebuild instances.
	 */
	public static final Parcelable.Creator<UserBindingCardInfoItem> CREATOR = new Parcelable.Creator<UserBindingCardInfoItem>() {

		@Override
		public UserBindingCardInfoItem createFromParcel(Parcel source) {
			// Reads nine strings in the order writeToParcel wrote them: bankName, bankCode,
			// subBankName, subBankCode, bankCard, limitDesc, remark, withdrawDesc, payCode.
			// Swapping two reads would silently put one value into another field, since every
			// entry is a string.
			UserBindingCardInfoItem item = new UserBindingCardInfoItem();
			item.setBankName(source.readString());
			item.setBankCode(source.readString());
			item.setSubBankName(source.readString());
			item.setSubBankCode(source.readString());
			item.setBankCard(source.readString());
			item.setLimitDesc(source.readString());
			item.setRemark(source.readString());
			item.setWithdrawDesc(source.readString());
			item.setPayCode(source.readString());
			return item;
		}

		@Override
		public UserBindingCardInfoItem[] newArray(int size) {
			// Returns an array of the requested size whose slots are all null.
			return new UserBindingCardInfoItem[size];
		}

	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Adding a field means writing it here and reading it at the same position in
		// createFromParcel.
		dest.writeString(bankName);
		dest.writeString(bankCode);
		dest.writeString(subBankName);
		dest.writeString(subBankCode);
		dest.writeString(bankCard);
		dest.writeString(limitDesc);
		dest.writeString(remark);
		dest.writeString(withdrawDesc);
		dest.writeString(payCode);
	}

}
