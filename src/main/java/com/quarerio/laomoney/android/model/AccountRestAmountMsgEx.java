/*
 * Wraps one AccountRemainMoneyInfo in the infos field; getInfos returns null until setInfos is
 * called.
 */
package com.quarerio.laomoney.android.model;

public class AccountRestAmountMsgEx extends BaseMsgEx {
	private AccountRemainMoneyInfo infos;

	public AccountRemainMoneyInfo getInfos() {
		return infos;
	}

	public void setInfos(AccountRemainMoneyInfo infos) {
		this.infos = infos;
	}
}
