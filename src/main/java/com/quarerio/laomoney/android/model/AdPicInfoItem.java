/*
 * Holds two URL strings, an image URL and a detail web URL, with plain accessors and no checks on
 * their format.
 */
package com.quarerio.laomoney.android.model;

public class AdPicInfoItem extends BaseMsgEx {
	private String detailWebUrl;
	private String imgUrl;

	public String getDetailWebUrl() {
		return detailWebUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setDetailWebUrl(String detailWebUrl) {
		this.detailWebUrl = detailWebUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
