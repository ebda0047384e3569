package com.quarerio.laomoney.android.model;

import java.util.List;

/**
 * Reply of the product list: one page of products in infos.
 */
public class ProductsInfo extends BaseMsgEx {
	private Infos infos;

	public Infos getInfos() {
		return infos;
	}

	/**
	 * One page of products; pageNo counts from 1.
	 */
	public static class Infos {
		private List<ProductInfoItem> results;
		private int totalPage;
		private int pageNo;

		public List<ProductInfoItem> getResults() {
			return results;
		}

		public int getTotalPage() {
			return totalPage;
		}

		public int getPageNo() {
			return pageNo;
		}
	}
}
