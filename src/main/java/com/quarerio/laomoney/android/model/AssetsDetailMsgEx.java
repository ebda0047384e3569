/*
 * Wraps one AssetDetailInfoItem in infos, which is null until setInfos is called.
 */
package com.quarerio.laomoney.android.model;

public class AssetsDetailMsgEx extends BaseMsgEx {
	private AssetDetailInfoItem infos;

	public AssetDetailInfoItem getInfos() {
		return infos;
	}

	public void setInfos(AssetDetailInfoItem infos) {
		this.infos = infos;
	}
}
