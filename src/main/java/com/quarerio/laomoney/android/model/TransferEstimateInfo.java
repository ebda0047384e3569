/*
 * Groups a delivery date, an index and a list of estimate rows, where each row holds four string
 * figures in the inner class TransferEstimateInfoItem.
 */
package com.quarerio.laomoney.android.model;

import java.util.List;

/**
 * 转让预估数据Model
 */
public class TransferEstimateInfo {
	private String deliveryDate;
	private int index;
	/**
	 * Stored and returned by reference, not copied; null until set.
	 */
	private List<TransferEstimateInfoItem> pvList;

	public String getDeliveryDate() {
		return deliveryDate;
	}

	public int getIndex() {
		return index;
	}

	public List<TransferEstimateInfoItem> getPvList() {
		return pvList;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setPvList(List<TransferEstimateInfoItem> pvList) {
		this.pvList = pvList;
	}

	/**
	 * Declared without static, so every row must be created from an existing TransferEstimateInfo,
	 * as outer.new TransferEstimateInfoItem(), and keeps a hidden reference to it.
	 */
	public class TransferEstimateInfoItem {
		private String amount;
		private String fee;
		private String irr;
		private String pv;

		public String getAmount() {
			return amount;
		}

		public String getFee() {
			return fee;
		}

		public String getIrr() {
			return irr;
		}

		public String getPv() {
			return pv;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public void setFee(String fee) {
			this.fee = fee;
		}

		public void setIrr(String irr) {
			this.irr = irr;
		}

		public void setPv(String pv) {
			this.pv = pv;
		}

	}
}
