package com.quarerio.laomoney.android.model;

/**
 * Reply of the log-in calls: infos holds the logged-in user.
 */
public class UserLoginMsgEx extends BaseMsgEx {
	private UserLoginInfoItem infos;

	public UserLoginInfoItem getInfos() {
		return infos;
	}
}
