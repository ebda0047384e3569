/*
 * Extends BaseMsgEx and adds an infos field holding the trade-password result item.
 */
package com.quarerio.laomoney.android.model;

/**
 * 修改交易密码 实例类
 */
public class ModifyTradePwdInfo extends BaseMsgEx {
	private ModifyTradePwdInfoItem infos;

	public ModifyTradePwdInfoItem getInfos() {
		return infos;
	}

	public void setInfos(ModifyTradePwdInfoItem infos) {
		this.infos = infos;
	}
}
