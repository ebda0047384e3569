/*
 * Holds one product in string and int fields. Some fields have both a getter and a setter, some
 * only a getter, and a few only a setter, so code that builds or adjusts a product by hand can
 * fill just the setter fields. Numbers kept as strings have to be parsed by the reader, and an
 * absent one is null.
 */
package com.quarerio.laomoney.android.model;

import java.io.Serializable;

/**
 * A product. Serializable, as it is passed between screens. Amounts, rates and times are
 * numeric strings; productTag is a ProductType code.
 */
public class ProductInfoItem implements Serializable {
	private String id;
	/**
	 * contractId has a setter but no getter in this class, so it is only ever written here.
	 */
	private int contractId;
	private String productName;
	private String productType;
	/**
	 * productTag is an int with a getter only, so when it is missing it reads as 0.
	 */
	private int productTag;
	private String subjectType;
	/**
	 * Rates, period and limits are strings. Comparing two of them as strings is not a numeric
	 * comparison ("9" sorts after "10"), so parse them before comparing.
	 */
	private String yearRateInit;
	private String addInterest;
	private String investPeriod;
	private String investLower;
	private String investUpper;
	private String remaindAmt;
	private String productPrincipal;
	private String productInterest;
	/**
	 * The interest start and end dates have setters but no getters, so values set on them can't be
	 * read back through this class.
	 */
	private String interestStartDate;
	private String interestEndDate;
	private String saleStartDate;
	private String remaindSaleStartTime;
	private String remaindTime;
	/**
	 * sellOut, isRecommend, isTransfer and transferStatus are flags kept as strings, so tests on
	 * them compare strings, and an absent one is null.
	 */
	private String sellOut;
	private String isRecommend;
	private String isTransfer;
	private String transferStatus;
	private String marketing;
	private String productDetailUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setContractId(int contractId) {
		this.contractId = contractId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductType() {
		return productType;
	}

	public int getProductTag() {
		return productTag;
	}

	public String getSubjectType() {
		return subjectType;
	}

	public String getYearRateInit() {
		return yearRateInit;
	}

	public void setYearRateInit(String yearRateInit) {
		this.yearRateInit = yearRateInit;
	}

	public String getAddInterest() {
		return addInterest;
	}

	public String getInvestPeriod() {
		return investPeriod;
	}

	public void setInvestPeriod(String investPeriod) {
		this.investPeriod = investPeriod;
	}

	public String getInvestLower() {
		return investLower;
	}

	public void setInvestLower(String investLower) {
		this.investLower = investLower;
	}

	public String getInvestUpper() {
		return investUpper;
	}

	public void setInvestUpper(String investUpper) {
		this.investUpper = investUpper;
	}

	public String getRemaindAmt() {
		return remaindAmt;
	}

	public void setRemaindAmt(String remaindAmt) {
		this.remaindAmt = remaindAmt;
	}

	public String getProductPrincipal() {
		return productPrincipal;
	}

	public String getProductInterest() {
		return productInterest;
	}

	public void setInterestStartDate(String interestStartDate) {
		this.interestStartDate = interestStartDate;
	}

	public void setInterestEndDate(String interestEndDate) {
		this.interestEndDate = interestEndDate;
	}

	public String getSaleStartDate() {
		return saleStartDate;
	}

	public String getRemaindSaleStartTime() {
		return remaindSaleStartTime;
	}

	public String getRemaindTime() {
		return remaindTime;
	}

	public String getSellOut() {
		return sellOut;
	}

	public String getIsRecommend() {
		return isRecommend;
	}

	public String getIsTransfer() {
		return isTransfer;
	}

	public void setIsTransfer(String isTransfer) {
		this.isTransfer = isTransfer;
	}

	public String getTransferStatus() {
		return transferStatus;
	}

	public String getMarketing() {
		return marketing;
	}

	public String getProductDetailUrl() {
		return productDetailUrl;
	}

	public void setProductDetailUrl(String productDetailUrl) {
		this.productDetailUrl = productDetailUrl;
	}
}
