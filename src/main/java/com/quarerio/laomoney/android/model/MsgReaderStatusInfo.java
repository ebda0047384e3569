/*
 * Extends BaseMsgEx and adds an infos field holding a MsgReaderStatusInfoItem.
 */
package com.quarerio.laomoney.android.model;

public class MsgReaderStatusInfo extends BaseMsgEx {

	private MsgReaderStatusInfoItem infos;

	public MsgReaderStatusInfoItem getInfos() {
		return infos;
	}

	public void setInfos(MsgReaderStatusInfoItem infos) {
		this.infos = infos;
	}
}
