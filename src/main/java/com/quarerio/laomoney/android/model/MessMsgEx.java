package com.quarerio.laomoney.android.model;

/**
 * 
 * <p>
 * Title: MessMsgEx
 * </p>
 * <p>
 * Description: 系统信息list
 * </p>
 */
public class MessMsgEx extends BaseMsgEx {

	/**
	 * The message list is held in infos, which stays null until it is set, so check it before use.
	 */
	private SystemMsgListInfo infos;

	public SystemMsgListInfo getInfos() {
		return infos;
	}

	public void setInfos(SystemMsgListInfo infos) {
		this.infos = infos;
	}
}
