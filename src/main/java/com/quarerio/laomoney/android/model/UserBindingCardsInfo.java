/*
 * Adds to BaseMsgEx an InfosBean payload that holds balance strings, a lock flag with its text,
 * and the list of bound cards as UserBindingCardInfoItem entries.
 */
package com.quarerio.laomoney.android.model;

import java.util.List;

/**
 * 获取绑定银行卡
 */
public class UserBindingCardsInfo extends BaseMsgEx {

	private InfosBean infos;

	public InfosBean getInfos() {
		return infos;
	}

	public void setInfos(InfosBean infos) {
		this.infos = infos;
	}

	/**
	 * Static nested, so it can be created without an enclosing UserBindingCardsInfo instance.
	 */
	public static class InfosBean {
		private String accountBalance;
		private String extractAmount;
		/**
		 * Separate from the lockPay of each card item; nothing here keeps the two in step.
		 */
		private boolean lockPay;
		private String lockDesc;
		/**
		 * Stored and returned by reference; null until set, not an empty list.
		 */
		private List<UserBindingCardInfoItem> bankCardInfoList;

		public String getAccountBalance() {
			return accountBalance;
		}

		public void setAccountBalance(String accountBalance) {
			this.accountBalance = accountBalance;
		}

		public String getExtractAmount() {
			return extractAmount;
		}

		public void setExtractAmount(String extractAmount) {
			this.extractAmount = extractAmount;
		}

		public boolean isLockPay() {
			return lockPay;
		}

		public void setLockPay(boolean lockPay) {
			this.lockPay = lockPay;
		}

		public String getLockDesc() {
			return lockDesc;
		}

		public void setLockDesc(String lockDesc) {
			this.lockDesc = lockDesc;
		}

		public List<UserBindingCardInfoItem> getBankCardInfoList() {
			return bankCardInfoList;
		}

		public void setBankCardInfoList(List<UserBindingCardInfoItem> bankCardInfoList) {
			this.bankCardInfoList = bankCardInfoList;
		}
	}
}
