/*
 * Extends BaseMsgEx with a single WithDrawInfoItem payload, held in infos.
 */
package com.quarerio.laomoney.android.model;

public class WithDrawInfo extends BaseMsgEx{
	private WithDrawInfoItem infos;

	public WithDrawInfoItem getInfos() {
		return infos;
	}

	public void setInfos(WithDrawInfoItem infos) {
		this.infos = infos;
	}
	
}
