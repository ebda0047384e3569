/*
 * Holds an error count, a lock flag and a message string as plain fields, and the getters and
 * setters add no validation.
 */
package com.quarerio.laomoney.android.model;

public class WithDrawInfoItem {
	/**
	 * 错误次数
	 */
	private int errorTime;
	/**
	 * 是否锁定
	 */
	private boolean lock;
	private String msg;
	
	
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
