/*
 * Wraps one AssetsInfos in infos, which stays null until setInfos runs.
 */
package com.quarerio.laomoney.android.model;

public class AssetsMsgEx extends BaseMsgEx {
	private AssetsInfos infos;

	public AssetsInfos getInfos() {
		return infos;
	}

	public void setInfos(AssetsInfos infos) {
		this.infos = infos;
	}
}
