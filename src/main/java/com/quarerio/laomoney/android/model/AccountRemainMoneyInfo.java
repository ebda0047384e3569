/*
 * Holds an account balance and a handNew value, both as strings, with plain getters and setters,
 * on top of what BaseMsgEx supplies.
 */
package com.quarerio.laomoney.android.model;

public class AccountRemainMoneyInfo extends BaseMsgEx {
	private String accountBalance;
	private String handNew;

	public String getAccountBalance() {
		return accountBalance;
	}

	public String getHandNew() {
		return handNew;
	}

	public void setAccountBalance(String accountBalance) {
		this.accountBalance = accountBalance;
	}

	public void setHandNew(String handNew) {
		this.handNew = handNew;
	}
}
