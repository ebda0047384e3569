/*
 * Describes one page of investment orders: the page number, page size, total pages and total
 * records, all as strings, plus the item list for that page. Callers must parse the paging values
 * as numbers before using them.
 */
package com.quarerio.laomoney.android.model;

import java.util.List;

/**
 * 投资资产实例类
 */
public class InvestmentAssetsUser {
	private String totalPage ;		//总页数
	private String totalRecord ;	//总记录数
	private String pageSize ;		//一页大小
	private String pageNo ;			//页次
	/**
	 * The getter returns this same List object. Adding or removing items through it changes this
	 * page's contents, and the list is null unless set.
	 */
	private List<InvestmentAssetsInfoItem> results ;	//集合信息
	
	public String getPageNo() {
		return pageNo;
	}
	public String getPageSize() {
		return pageSize;
	}
	public List<InvestmentAssetsInfoItem> getResults() {
		return results;
	}
	public String getTotalPage() {
		return totalPage;
	}
	public String getTotalRecord() {
		return totalRecord;
	}
	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	public void setResults(List<InvestmentAssetsInfoItem> results) {
		this.results = results;
	}
	public void setTotalPage(String totalPage) {
		this.totalPage = totalPage;
	}
	public void setTotalRecord(String totalRecord) {
		this.totalRecord = totalRecord;
	}
	
}
