/*
 * Holds the result details of changing a trade password: a message, a lock flag and a count of
 * allowed attempts.
 */
package com.quarerio.laomoney.android.model;

public class ModifyTradePwdInfoItem {
	
	private String msg;//错误描述
	/**
	 * A primitive boolean, so it reads false until it is set.
	 */
	private boolean lock;
	/**
	 * A primitive int, so it reads 0 until it is set. Zero cannot be told apart from a value that
	 * was never provided.
	 */
	private int errorTime;//允许输入次数
	
	public int getErrorTime() {
		return errorTime;
	}

	public String getMsg() {
		return msg;
	}

	public boolean isLock() {
		return lock;
	}

	public void setErrorTime(int errorTime) {
		this.errorTime = errorTime;
	}

	public void setLock(boolean lock) {
		this.lock = lock;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
	

}
