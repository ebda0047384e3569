/*
 * Holds one investment order's details, such as amounts, rates, dates, transfer flags and document
 * URLs, mostly as strings, with a getter and setter for each field. Nearly every accessor only
 * reads or writes its field; getHasTransferStatus is the one exception. It replaces a null or
 * empty value with "0" and stores that back, so reading it can change the object. Nothing is
 * parsed, validated or derived here: amounts, rates and dates stay as text for callers to convert.
 * Implementing Serializable lets an instance be written out whole, since every field is a String
 * or an Integer.
 */
package com.quarerio.laomoney.android.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 投资资产实例类
 */
public class InvestmentAssetsInfoItem implements Serializable {
	private String orderId ;			//订单ID
	private String productId ;			//产品ID
	private String transferDate ;		//到期日
	/**
	 * Amounts are kept as text, so callers must parse them (for example with BigDecimal) before
	 * doing any arithmetic. A null or badly formatted value is only found at that point.
	 */
	private String orderAmt ;			//持有金额
	private String principal ;			//本金
	private String interest ;			//已收利息
	private String redAmount ;			//已收红包
	private String status ;				//状态
	private String statusDesc ;			//订单状态描述
	private String modifyDate ;			//修改日期
	private String subjectType ;		//科目类型
	private String transferRate ;
	private String transferPreReceivedAmt ;//预收账款
	private String closeDay ;			//折合天数
	private String projectDetailUrl ;	//项目详情地址
	private String creditorRightsUrl ;	//债权转让协议地址
	private String agreementUrl ;		//借款协议地址
	/**
	 * This is the only boxed numeric field. It stays null until set, and unboxing a null into an
	 * int throws NullPointerException.
	 */
	private Integer reinvestCount ;		//复投次数
	private String actionRate ;			//活动加息利率
	private String inviteRate ;			//邀请码加息利率
	/**
	 * Flags like this one are strings, so compare them with "1".equals(isAddRate) and not with ==.
	 * Comparing with == checks object identity, which can be false even when the text is equal.
	 */
	private String isAddRate ;			//是否使用加息劵 0-没有使用 1-使用
	/**
	 * The value is stored as set. The class does not add principal and interest to produce it, so
	 * it can disagree with those two fields.
	 */
	private String payPrincipalInterest ;//待收本息 (本金加未收利息)
	private String totalAddRate ;		//累计加息收益
	/**
	 * The three states are the strings "0", "1" and "2". Any other value, including null, is
	 * passed through unchanged.
	 */
	private String hasTrans ;			//是否可转让 【0:不可转让】【1:可以转让】【2:处于转让期间】
	private String transferDay ;		//可转让日期
	private String earlyExitDate ;		//退出日期
	private String exitActualDate ;		//退出实际日期
	private String exitChargeFee ;		//提前退出费用
	private String borrowerUrl ;
	/**
	 * The empty-means-0 rule is applied lazily in the getter, not here. Until the getter runs, the
	 * field can still hold null or "".
	 */
	private String hasTransferStatus ;	//是否开启转让业务功能【0:未开启】【1:已开启】为空时按0处理
	private String investPeriod ;		//投资总期数
	private String isTransfer ;			//是否转让 【0=更多】【1=已经发起转让申请】
	private String isTransferOrder ;	//是否是转让订单 【0:否】【1：是转让订单】
	private String surplusInvestPeriod ;//剩余期数
	private String transferReceivedAmt ;//待收利息
	private String type ;
	private String principalInterest ;
	private String orderTime ;			//购买成功时间
	private String transferCharge ;
	private String cashAmount ;
	private String interestStartDate ;	//持有起息日
	private String integralAmount ;
	private String transferStatus ;
	private String updateDate ;			//到期转让日
	private String showFinPlan ;
	private String pubDate ;			//发布日期
	private String rate ;				//年利率
	private String yearRateStr ;
	private String interestEndDate ;	//持有到期日
	private String repayType ;			//还款方式
	private String isOneDay ;
	private String totalInvestPeriod ;	//总期限
	private String payAndTerm ;			//已回款/总期数
	private String orderTransferStatus ;//转让订单状态
	private String orderTransferDesc ;
	/**
	 * This field and interest are separate fields with the same label. Setting one does not update
	 * the other.
	 */
	private String payInterest ;		//已收利息
	
	
	public String getActionRate() {
		return actionRate;
	}
	public String getAgreementUrl() {
		return agreementUrl;
	}
	public String getBorrowerUrl() {
		return borrowerUrl;
	}
	public String getCashAmount() {
		return cashAmount;
	}
	public String getCloseDay() {
		return closeDay;
	}
	public String getCreditorRightsUrl() {
		return creditorRightsUrl;
	}
	public String getEarlyExitDate() {
		return earlyExitDate;
	}
	public String getExitActualDate() {
		return exitActualDate;
	}
	public String getExitChargeFee() {
		return exitChargeFee;
	}
	public String getHasTrans() {
		return hasTrans;
	}
	/**
	 * Normalises on read. A null or "" value becomes "0", which is written back to the field and
	 * then returned; "1" is returned unchanged. After one call the field holds "0", so a later
	 * serialisation of the object carries "0" rather than the original empty value.
	 */
	public String getHasTransferStatus() {
		// TextUtils.isEmpty treats both null and a zero-length string as empty. A string of spaces
		// is not empty, so it is returned as is.
		if(TextUtils.isEmpty(hasTransferStatus)){
			hasTransferStatus = "0";
		}
		return hasTransferStatus;
	}
	public String getIntegralAmount() {
		return integralAmount;
	}
	public String getInterest() {
		return interest;
	}
	public String getInterestEndDate() {
		return interestEndDate;
	}
	public String getInterestStartDate() {
		return interestStartDate;
	}
	public String getInvestPeriod() {
		return investPeriod;
	}
	public String getInviteRate() {
		return inviteRate;
	}
	public String getIsAddRate() {
		return isAddRate;
	}
	public String getIsOneDay() {
		return isOneDay;
	}
	public String getIsTransfer() {
		return isTransfer;
	}
	public String getIsTransferOrder() {
		return isTransferOrder;
	}
	public String getModifyDate() {
		return modifyDate;
	}
	public String getOrderAmt() {
		return orderAmt;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getOrderTime() {
		return orderTime;
	}
	public String getOrderTransferDesc() {
		return orderTransferDesc;
	}
	public String getOrderTransferStatus() {
		return orderTransferStatus;
	}
	public String getPayAndTerm() {
		return payAndTerm;
	}
	public String getPayInterest() {
		return payInterest;
	}
	public String getPayPrincipalInterest() {
		return payPrincipalInterest;
	}
	public String getPrincipal() {
		return principal;
	}
	public String getPrincipalInterest() {
		return principalInterest;
	}
	public String getProductId() {
		return productId;
	}
	public String getProductName() {
		return productName;
	}
	public String getProjectDetailUrl() {
		return projectDetailUrl;
	}
	public String getPubDate() {
		return pubDate;
	}
	public String getRate() {
		return rate;
	}
	public String getRedAmount() {
		return redAmount;
	}
	/**
	 * May return null. Use Integer comparisons, or check for null, before unboxing.
	 */
	public Integer getReinvestCount() {
		return reinvestCount;
	}
	public String getRepayType() {
		return repayType;
	}
	public String getShowFinPlan() {
		return showFinPlan;
	}
	public String getStatus() {
		return status;
	}
	public String getStatusDesc() {
		return statusDesc;
	}
	public String getSubjectType() {
		return subjectType;
	}
	public String getSurplusInvestPeriod() {
		return surplusInvestPeriod;
	}
	public String getTotalAddRate() {
		return totalAddRate;
	}
	public String getTotalInvestPeriod() {
		return totalInvestPeriod;
	}
	public String getTransferCharge() {
		return transferCharge;
	}
	public String getTransferDate() {
		return transferDate;
	}
	public String getTransferDay() {
		return transferDay;
	}
	public String getTransferPreReceivedAmt() {
		return transferPreReceivedAmt;
	}
	public String getTransferPrice() {
		return transferPrice;
	}
	public String getTransferRate() {
		return transferRate;
	}
	public String getTransferReceivedAmt() {
		return transferReceivedAmt;
	}
	public String getTransferStatus() {
		return transferStatus;
	}
	public String getType() {
		return type;
	}
	public String getUpdateDate() {
		return updateDate;
	}
	public String getYearRateStr() {
		return yearRateStr;
	}
	/**
	 * These two fields are declared after the getters. Java allows that, and methods anywhere in
	 * the class can use them.
	 */
	private String transferPrice ;
	private String productName ;		//产品名称
	public void setActionRate(String actionRate) {
		this.actionRate = actionRate;
	}
	public void setAgreementUrl(String agreementUrl) {
		this.agreementUrl = agreementUrl;
	}
	public void setBorrowerUrl(String borrowerUrl) {
		this.borrowerUrl = borrowerUrl;
	}
	public void setCashAmount(String cashAmount) {
		this.cashAmount = cashAmount;
	}
	public void setCloseDay(String closeDay) {
		this.closeDay = closeDay;
	}
	public void setCreditorRightsUrl(String creditorRightsUrl) {
		this.creditorRightsUrl = creditorRightsUrl;
	}
	public void setEarlyExitDate(String earlyExitDate) {
		this.earlyExitDate = earlyExitDate;
	}
	public void setExitActualDate(String exitActualDate) {
		this.exitActualDate = exitActualDate;
	}
	public void setExitChargeFee(String exitChargeFee) {
		this.exitChargeFee = exitChargeFee;
	}
	public void setHasTrans(String hasTrans) {
		this.hasTrans = hasTrans;
	}
	/**
	 * Can store null or "" again. The next getHasTransferStatus call then turns it back into "0".
	 */
	public void setHasTransferStatus(String hasTransferStatus) {
		this.hasTransferStatus = hasTransferStatus;
	}
	public void setIntegralAmount(String integralAmount) {
		this.integralAmount = integralAmount;
	}
	public void setInterest(String interest) {
		this.interest = interest;
	}
	public void setInterestEndDate(String interestEndDate) {
		this.interestEndDate = interestEndDate;
	}
	public void setInterestStartDate(String interestStartDate) {
		this.interestStartDate = interestStartDate;
	}
	public void setInvestPeriod(String investPeriod) {
		this.investPeriod = investPeriod;
	}
	public void setInviteRate(String inviteRate) {
		this.inviteRate = inviteRate;
	}
	public void setIsAddRate(String isAddRate) {
		this.isAddRate = isAddRate;
	}
	public void setIsOneDay(String isOneDay) {
		this.isOneDay = isOneDay;
	}
	public void setIsTransfer(String isTransfer) {
		this.isTransfer = isTransfer;
	}
	public void setIsTransferOrder(String isTransferOrder) {
		this.isTransferOrder = isTransferOrder;
	}
	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}
	public void setOrderAmt(String orderAmt) {
		this.orderAmt = orderAmt;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
	public void setOrderTransferDesc(String orderTransferDesc) {
		this.orderTransferDesc = orderTransferDesc;
	}
	public void setOrderTransferStatus(String orderTransferStatus) {
		this.orderTransferStatus = orderTransferStatus;
	}
	public void setPayAndTerm(String payAndTerm) {
		this.payAndTerm = payAndTerm;
	}
	public void setPayInterest(String payInterest) {
		this.payInterest = payInterest;
	}
	public void setPayPrincipalInterest(String payPrincipalInterest) {
		this.payPrincipalInterest = payPrincipalInterest;
	}
	public void setPrincipal(String principal) {
		this.principal = principal;
	}
	public void setPrincipalInterest(String principalInterest) {
		this.principalInterest = principalInterest;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public void setProjectDetailUrl(String projectDetailUrl) {
		this.projectDetailUrl = projectDetailUrl;
	}
	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	public void setRedAmount(String redAmount) {
		this.redAmount = redAmount;
	}
	/**
	 * Accepts null, which clears the count rather than setting it to zero.
	 */
	public void setReinvestCount(Integer reinvestCount) {
		this.reinvestCount = reinvestCount;
	}
	public void setRepayType(String repayType) {
		this.repayType = repayType;
	}
	public void setShowFinPlan(String showFinPlan) {
		this.showFinPlan = showFinPlan;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}
	public void setSubjectType(String subjectType) {
		this.subjectType = subjectType;
	}
	public void setSurplusInvestPeriod(String surplusInvestPeriod) {
		this.surplusInvestPeriod = surplusInvestPeriod;
	}
	public void setTotalAddRate(String totalAddRate) {
		this.totalAddRate = totalAddRate;
	}
	public void setTotalInvestPeriod(String totalInvestPeriod) {
		this.totalInvestPeriod = totalInvestPeriod;
	}
	public void setTransferCharge(String transferCharge) {
		this.transferCharge = transferCharge;
	}
	public void setTransferDate(String transferDate) {
		this.transferDate = transferDate;
	}
	public void setTransferDay(String transferDay) {
		this.transferDay = transferDay;
	}
	public void setTransferPreReceivedAmt(String transferPreReceivedAmt) {
		this.transferPreReceivedAmt = transferPreReceivedAmt;
	}
	public void setTransferPrice(String transferPrice) {
		this.transferPrice = transferPrice;
	}
	public void setTransferRate(String transferRate) {
		this.transferRate = transferRate;
	}
	public void setTransferReceivedAmt(String transferReceivedAmt) {
		this.transferReceivedAmt = transferReceivedAmt;
	}
	public void setTransferStatus(String transferStatus) {
		this.transferStatus = transferStatus;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
	public void setYearRateStr(String yearRateStr) {
		this.yearRateStr = yearRateStr;
	}
}
