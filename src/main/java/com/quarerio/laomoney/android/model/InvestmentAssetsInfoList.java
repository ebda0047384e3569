/*
 * Holds the asset summary totals (held assets and collected, uncollected and bonus interest) as
 * strings. It also holds the paged order list in userAssetVos. There is no logic, only field
 * access, so any totals are taken as given and are not recomputed from the listed items.
 */
package com.quarerio.laomoney.android.model;

/**
 * 投资资产实例类
 */
public class InvestmentAssetsInfoList {
	/**
	 * Stored independently of noRecieveInterest and the other interest totals. No field here is
	 * derived from or checked against another.
	 */
	private String unCollectInterest ;		//全部未收利息
	private String recieveAddInterest ;		//已收加息
	private String collectedInterest ;		//全部已收利息
	private String noRecieveAddInterest ;	//未收加息
	private String recieveInterest ;		//已收利息
	private String holdAsset ;				//持有资产
	private String noRecieveInterest ;		//未收利息
	/**
	 * The page object whose results carry the individual orders. It is null unless set, so check
	 * it before calling getResults().
	 */
	private InvestmentAssetsUser userAssetVos ;	
	
	public String getCollectedInterest() {
		return collectedInterest;
	}
	public String getHoldAsset() {
		return holdAsset;
	}
	public String getNoRecieveAddInterest() {
		return noRecieveAddInterest;
	}
	public String getNoRecieveInterest() {
		return noRecieveInterest;
	}
	public String getRecieveAddInterest() {
		return recieveAddInterest;
	}
	public String getRecieveInterest() {
		return recieveInterest;
	}
	public String getUnCollectInterest() {
		return unCollectInterest;
	}
	/**
	 * Returns the held reference itself. Changes made through it show up in this object.
	 */
	public InvestmentAssetsUser getUserAssetVos() {
		return userAssetVos;
	}
	public void setCollectedInterest(String collectedInterest) {
		this.collectedInterest = collectedInterest;
	}
	public void setHoldAsset(String holdAsset) {
		this.holdAsset = holdAsset;
	}
	public void setNoRecieveAddInterest(String noRecieveAddInterest) {
		this.noRecieveAddInterest = noRecieveAddInterest;
	}
	public void setNoRecieveInterest(String noRecieveInterest) {
		this.noRecieveInterest = noRecieveInterest;
	}
	public void setRecieveAddInterest(String recieveAddInterest) {
		this.recieveAddInterest = recieveAddInterest;
	}
	public void setRecieveInterest(String recieveInterest) {
		this.recieveInterest = recieveInterest;
	}
	public void setUnCollectInterest(String unCollectInterest) {
		this.unCollectInterest = unCollectInterest;
	}
	public void setUserAssetVos(InvestmentAssetsUser userAssetVos) {
		this.userAssetVos = userAssetVos;
	}

}
