/*
 * Wraps one AutoSignInInfoItem in infos; getInfos returns null until setInfos is called.
 */
package com.quarerio.laomoney.android.model;

public class AutoSignInInfo extends BaseMsgEx {
	private AutoSignInInfoItem infos;

	public AutoSignInInfoItem getInfos() {
		return infos;
	}

	public void setInfos(AutoSignInInfoItem infos) {
		this.infos = infos;
	}
}
