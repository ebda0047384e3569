/*
 * Extends BaseMsgEx and carries an infos object that holds one string, infoType.
 */
package com.quarerio.laomoney.android.model;

public class LoanVoucherInfo extends BaseMsgEx {

	private LoanVoucherInfoItem infos;

	/**
	 * This is a non-static inner class, so creating it in code needs an enclosing instance, for
	 * example outer.new LoanVoucherInfoItem().
	 */
	public class LoanVoucherInfoItem {
		private String infoType;

		public String getInfoType() {
			return infoType;
		}

		public void setInfoType(String infoType) {
			this.infoType = infoType;
		}
	}

	public LoanVoucherInfoItem getInfos() {
		return infos;
	}

	public void setInfos(LoanVoucherInfoItem infos) {
		this.infos = infos;
	}

}
