package com.quarerio.laomoney.android.model;

/**
 * One system message. contentType: 0 notice, 1 welfare, 2 activity, other values other;
 * status 1 means read.
 */
public class SystemMsgInfoItem {
	private String title;
	private String summary;
	private String pubDate;
	private String url;
	private int contentType;
	private int status;

	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}

	public String getPubDate() {
		return pubDate;
	}

	public String getUrl() {
		return url;
	}

	public int getContentType() {
		return contentType;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
