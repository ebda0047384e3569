/*
 * Holds one int flag, isCheck, with a plain getter and setter.
 */
package com.quarerio.laomoney.android.model;

public class ValidLoginPwdInfoItem {
	private int isCheck;

	public int getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(int isCheck) {
		this.isCheck = isCheck;
	}
	
	
}
