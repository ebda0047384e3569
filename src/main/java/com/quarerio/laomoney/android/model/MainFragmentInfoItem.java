/*
 * Carries the home page data as one object with read-only getters. Each list is returned as held,
 * so an absent list is null rather than empty and must be checked before iterating.
 */
package com.quarerio.laomoney.android.model;

import java.util.List;

/**
 * Data of the home page.
 */
public class MainFragmentInfoItem {
	/**
	 * unreadNum is a primitive, so a reply without it reads as 0.
	 */
	private int unreadNum;
	private List<BannerInfoItem> banners;
	private List<CustomerCentersItem> customerCenters;
	private List<ProductInfoItem> recommendedProducts;
	private List<SystemMsgInfoItem> sysNoticeDtoList;
	private SystemNoticeInfoItem sysNoticeDTO;
	private LcbSaleInfoItem historySaleDTO;
	private List<PopupsInfoItem> popups;
	private String infoUrl;

	public int getUnreadNum() {
		return unreadNum;
	}

	public List<BannerInfoItem> getBanners() {
		return banners;
	}

	public List<CustomerCentersItem> getCustomerCenters() {
		return customerCenters;
	}

	public List<ProductInfoItem> getRecommendedProducts() {
		return recommendedProducts;
	}

	public List<SystemMsgInfoItem> getSysNoticeDtoList() {
		return sysNoticeDtoList;
	}

	public SystemNoticeInfoItem getSysNoticeDTO() {
		return sysNoticeDTO;
	}

	public LcbSaleInfoItem getHistorySaleDTO() {
		return historySaleDTO;
	}

	public List<PopupsInfoItem> getPopups() {
		return popups;
	}

	public String getInfoUrl() {
		return infoUrl;
	}
}
