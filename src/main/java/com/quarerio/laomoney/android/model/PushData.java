package com.quarerio.laomoney.android.model;

import java.io.Serializable;

/**
 * Payload of a push message. Serializable, as it travels in an Intent.
 */
public class PushData implements Serializable {
	private String title;
	private String content;
	private String type;
	private String url;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}
}
