package com.quarerio.laomoney.android.model;

/**
 * msgEx of a reply whose infos carry version data (also the msgEx inside Result).
 */
public class MsgExInfo extends BaseMsgEx {
	private VersionCheckInfoItem infos;

	public VersionCheckInfoItem getInfos() {
		return infos;
	}
}
