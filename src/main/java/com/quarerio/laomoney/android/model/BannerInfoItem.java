package com.quarerio.laomoney.android.model;

/**
 * One banner: its title, the image to show and the page it links to.
 */
public class BannerInfoItem {
	private String title;
	private String imgName;
	private String linkUrl;

	public String getTitle() {
		return title;
	}

	public String getImgName() {
		return imgName;
	}

	public String getLinkUrl() {
		return linkUrl;
	}
}
