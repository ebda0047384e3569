/*
 * Holds a product-listing response: a status string, a description string and one nested Infos
 * object that groups ProductInfoItem entries into personal-loan, time-deposit, financial-plan and
 * transfer lists, plus a single hot product and a notice. Every member is a plain getter or setter
 * with no validation, so each reference stays null and each count stays 0 until it is set.
 */
package com.quarerio.laomoney.android.model;

import java.util.List;

public class ProductsInfoNew {
	private String status;
	private Infos infos;
	private String respDesc;


	public ProductsInfoNew() {
	}


	public void setStatus(String status) {
		this.status = status;
	}

	public void setInfos(Infos infos) {
		this.infos = infos;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}


	public String getStatus() {
		return status;
	}

	public Infos getInfos() {
		return infos;
	}

	public String getRespDesc() {
		return respDesc;
	}

	/**
	 * Infos is a non-static inner class, so creating one directly needs an enclosing
	 * ProductsInfoNew instance, as in outer.new Infos(). The outer class never creates one itself;
	 * it only holds whatever is passed to setInfos.
	 */
	public class Infos {

		/**
		 * The four counts are stored apart from the four lists, and nothing here derives them from
		 * list sizes. For example, personalLoanCount can read 3 while getPersonalLoan returns a
		 * list of 2 or null.
		 */
		private int personalLoanCount;
		private int timeDepositCount;
		private int financialPlanCount;
		private int transferCount;
		private List<ProductInfoItem> personalLoan;
		/**
		 * This is one item rather than a list, and it is held separately from the category lists.
		 */
		private ProductInfoItem hotProduct;
		private String notice;
		private List<ProductInfoItem> timeDeposit;
		private List<ProductInfoItem> financialPlan;
		private List<ProductInfoItem> transfer;

		public List<ProductInfoItem> getFinancialPlan() {
			return financialPlan;
		}

		public int getFinancialPlanCount() {
			return financialPlanCount;
		}

		public ProductInfoItem getHotProduct() {
			return hotProduct;
		}

		public String getNotice() {
			return notice;
		}

		public List<ProductInfoItem> getPersonalLoan() {
			return personalLoan;
		}

		public int getPersonalLoanCount() {
			return personalLoanCount;
		}

		public List<ProductInfoItem> getTimeDeposit() {
			return timeDeposit;
		}

		public int getTimeDepositCount() {
			return timeDepositCount;
		}

		public List<ProductInfoItem> getTransfer() {
			return transfer;
		}

		public int getTransferCount() {
			return transferCount;
		}

		public void setFinancialPlan(List<ProductInfoItem> financialPlan) {
			this.financialPlan = financialPlan;
		}

		public void setFinancialPlanCount(int financialPlanCount) {
			this.financialPlanCount = financialPlanCount;
		}

		public void setHotProduct(ProductInfoItem hotProduct) {
			this.hotProduct = hotProduct;
		}

		public void setNotice(String notice) {
			this.notice = notice;
		}

		public void setPersonalLoan(List<ProductInfoItem> personalLoan) {
			this.personalLoan = personalLoan;
		}

		public void setPersonalLoanCount(int personalLoanCount) {
			this.personalLoanCount = personalLoanCount;
		}

		public void setTimeDeposit(List<ProductInfoItem> timeDeposit) {
			this.timeDeposit = timeDeposit;
		}

		public void setTimeDepositCount(int timeDepositCount) {
			this.timeDepositCount = timeDepositCount;
		}

		public void setTransfer(List<ProductInfoItem> transfer) {
			this.transfer = transfer;
		}

		public void setTransferCount(int transferCount) {
			this.transferCount = transferCount;
		}
	}

}
