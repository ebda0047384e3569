/*
 * Holds the logged-in user's fields behind getters. Only isSetPayPassword and openAccountState
 * have setters, so those two are the only fields that can change after the object is filled.
 */
package com.quarerio.laomoney.android.model;

/**
 * The logged-in user as the log-in reply gives it and LoginStore keeps it.
 * isSetPayPassword, isBindCard and openAccountState are 1 for yes and 0 for no.
 */
public class UserLoginInfoItem {
	private String sessionToken;
	private String cmCustomerId;
	private String cmCellphone;
	private String cmRealName;
	private String cmIdnum;
	/**
	 * An absent int flag reads as 0 (no), so a missing flag looks the same as an explicit no.
	 */
	private int isSetPayPassword;
	/**
	 * isDepositVersion is an Integer, unlike the int flags, so it can be null. Unboxing a null
	 * into an int throws NullPointerException.
	 */
	private Integer isDepositVersion;
	private int isBindCard;
	private int openAccountState;
	private String inviteCode;

	public String getSessionToken() {
		return sessionToken;
	}

	public String getCmCustomerId() {
		return cmCustomerId;
	}

	public String getCmCellphone() {
		return cmCellphone;
	}

	public String getCmRealName() {
		return cmRealName;
	}

	public String getCmIdnum() {
		return cmIdnum;
	}

	public int getIsSetPayPassword() {
		return isSetPayPassword;
	}

	public void setIsSetPayPassword(int isSetPayPassword) {
		this.isSetPayPassword = isSetPayPassword;
	}

	public Integer getIsDepositVersion() {
		return isDepositVersion;
	}

	public int getIsBindCard() {
		return isBindCard;
	}

	public int getOpenAccountState() {
		return openAccountState;
	}

	public void setOpenAccountState(int openAccountState) {
		this.openAccountState = openAccountState;
	}

	public String getInviteCode() {
		return inviteCode;
	}
}
