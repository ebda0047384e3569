package com.quarerio.laomoney.android.model;

/**
 * Whole reply: the outer code ("0000" is success) and its msgEx.
 */
public class Result {
	private String code;
	private MsgExInfo msgEx;

	public String getCode() {
		return code;
	}

	public MsgExInfo getMsgEx() {
		return msgEx;
	}
}
