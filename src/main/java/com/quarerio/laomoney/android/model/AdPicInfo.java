/*
 * Wraps a single AdPicInfoItem in infos, which stays null until setInfos runs.
 */
package com.quarerio.laomoney.android.model;

public class AdPicInfo extends BaseMsgEx {

	private AdPicInfoItem infos;

	public AdPicInfoItem getInfos() {
		return infos;
	}

	public void setInfos(AdPicInfoItem infos) {
		this.infos = infos;
	}
}
