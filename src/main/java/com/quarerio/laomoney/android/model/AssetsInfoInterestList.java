/*
 * Holds one page of AssetsInfoResults with its paging values, all kept as strings, so callers must
 * parse pageNo, pageSize and totalPage before any arithmetic.
 */
package com.quarerio.laomoney.android.model;

import java.util.ArrayList;

/**
 * 资产详情页实体类
 */
public class AssetsInfoInterestList {

	private String pageNo;
	private String pageSize;
	/**
	 * results has package access, so code in this package can read or replace it without the
	 * accessors.
	 */
	ArrayList<AssetsInfoResults> results;
	private String totalPage;

	public String getPageNo() {
		return pageNo;
	}

	public String getPageSize() {
		return pageSize;
	}


	public ArrayList<AssetsInfoResults> getResults() {
		return results;
	}

	public String getTotalPage() {
		return totalPage;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setResults(ArrayList<AssetsInfoResults> results) {
		this.results = results;
	}

	public void setTotalPage(String totalPage) {
		this.totalPage = totalPage;
	}

}
