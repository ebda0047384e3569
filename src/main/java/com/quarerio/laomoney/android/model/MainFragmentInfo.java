package com.quarerio.laomoney.android.model;

/**
 * 
 * <p>
 * Title: MainFragmentInfo
 * </p>
 * <p>
 * Description: 信用数据的model
 * </p>
 */
public class MainFragmentInfo extends BaseMsgEx {
	
	/**
	 * The payload is held in infos, which stays null until it is set, so check it before use.
	 */
	private MainFragmentInfoItem infos;

	public MainFragmentInfoItem getInfos() {
		return infos;
	}

	public void setInfos(MainFragmentInfoItem infos) {
		this.infos = infos;
	}

}
