/*
 * Extends BaseMsgEx with a single WechatBindingInfoItem payload, held in infos.
 */
package com.quarerio.laomoney.android.model;

public class WechatBindingInfo extends BaseMsgEx{
	private WechatBindingInfoItem infos;

	public WechatBindingInfoItem getInfos() {
		return infos;
	}

	public void setInfos(WechatBindingInfoItem infos) {
		this.infos = infos;
	}
	
}
