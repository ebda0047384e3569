package com.quarerio.laomoney.android.model;

import java.util.List;

/**
 * One page of system messages and the number of unread ones.
 */
public class SystemMsgListInfo {
	private List<SystemMsgInfoItem> results;
	private int totalPage;
	private int pageNo;
	private int unReadNum;

	public List<SystemMsgInfoItem> getResults() {
		return results;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public int getPageNo() {
		return pageNo;
	}

	public int getUnReadNum() {
		return unReadNum;
	}
}
