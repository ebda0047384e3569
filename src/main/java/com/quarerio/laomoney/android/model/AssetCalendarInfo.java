/*
 * Wraps a single AssetCalendarInfoDetail in infos; getInfos returns null until setInfos is called.
 */
package com.quarerio.laomoney.android.model;

public class AssetCalendarInfo extends BaseMsgEx {
	private AssetCalendarInfoDetail infos;

	public AssetCalendarInfoDetail getInfos() {
		return infos;
	}

	public void setInfos(AssetCalendarInfoDetail infos) {
		this.infos = infos;
	}
}
