/*
 * Holds one notice entry as seven plain string fields, each read and written through its own
 * getter and setter with no checks or conversion. Fields left unset stay null, and dates and URLs
 * are kept as text, so any parsing or formatting happens in callers.
 */
package com.quarerio.laomoney.android.model;

public class SystemNoticeInfoItem {
	private String announcementType;
	private String content;
	private String id;
	private String pubDate;
	private String pubMan;
	/**
	 * Stored exactly as given; nothing here checks that it is a well-formed URL.
	 */
	private String shareRedPackUrl;
	private String title;

	public String getAnnouncementType() {
		return announcementType;
	}

	public String getContent() {
		return content;
	}

	public String getId() {
		return id;
	}

	public String getPubDate() {
		return pubDate;
	}

	public String getPubMan() {
		return pubMan;
	}

	public String getShareRedPackUrl() {
		return shareRedPackUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setAnnouncementType(String announcementType) {
		this.announcementType = announcementType;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public void setPubMan(String pubMan) {
		this.pubMan = pubMan;
	}

	public void setShareRedPackUrl(String shareRedPackUrl) {
		this.shareRedPackUrl = shareRedPackUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
