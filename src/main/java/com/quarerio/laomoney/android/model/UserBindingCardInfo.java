/*
 * Adds to BaseMsgEx one bound-card record, a UserBindingCardInfoItem in infos, null until set.
 */
package com.quarerio.laomoney.android.model;

/**
 * 表示用户绑定的
 */
public class UserBindingCardInfo extends BaseMsgEx {
	private UserBindingCardInfoItem infos;

	public UserBindingCardInfoItem getInfos() {
		return infos;
	}

	public void setInfos(UserBindingCardInfoItem infos) {
		this.infos = infos;
	}

}
