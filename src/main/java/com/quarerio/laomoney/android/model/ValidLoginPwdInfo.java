/*
 * Extends BaseMsgEx with a single ValidLoginPwdInfoItem payload, held in infos.
 */
package com.quarerio.laomoney.android.model;

public class ValidLoginPwdInfo extends BaseMsgEx{
	private ValidLoginPwdInfoItem infos;

	public ValidLoginPwdInfoItem getInfos() {
		return infos;
	}

	public void setInfos(ValidLoginPwdInfoItem infos) {
		this.infos = infos;
	}
	
}
