/*
 * Adds to BaseMsgEx one TppDeductInfoItem payload, infos, which stays null until set.
 */
package com.quarerio.laomoney.android.model;

public class TppDeductInfo extends BaseMsgEx {
	private TppDeductInfoItem infos;

	public TppDeductInfoItem getInfos() {
		return infos;
	}

	public void setInfos(TppDeductInfoItem infos) {
		this.infos = infos;
	}

}
