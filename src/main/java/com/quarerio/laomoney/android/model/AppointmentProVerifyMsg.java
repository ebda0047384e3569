/*
 * Carries the result of an appointment verification. The outer message holds one
 * AppointmentProVerifyInfo in infos, and that inner class holds flags, amounts, a ticket id and
 * error fields, each set and read through plain accessors. No method checks or combines the
 * values, so callers read them exactly as they were set.
 */
package com.quarerio.laomoney.android.model;

public class AppointmentProVerifyMsg extends BaseMsgEx {
	private AppointmentProVerifyInfo infos;

	public AppointmentProVerifyInfo getInfos() {
		return infos;
	}

	public void setInfos(AppointmentProVerifyInfo infos) {
		this.infos = infos;
	}

	/**
	 * A non-static inner class, so in Java each instance needs an enclosing
	 * AppointmentProVerifyMsg instance, unlike a static nested class.
	 */
	public class AppointmentProVerifyInfo {
		private boolean isUseBespeakTicket;
		private boolean isHasBespeakTicket;
		private int buyAmt;
		private String ticketId;
		private int coinBalance;// 老豆余额
		/**
		 * errorCode and errorMsg are plain strings; nothing here sets them or ties them to the
		 * other fields.
		 */
		private String errorCode;
		private String errorMsg;
		private String bespeakTimeOver;
		private int lastCoinBalance;

		public String getBespeakTimeOver() {
			return bespeakTimeOver;
		}

		public int getBuyAmt() {
			return buyAmt;
		}

		public int getCoinBalance() {
			return coinBalance;
		}

		public String getErrorCode() {
			return errorCode;
		}

		public String getErrorMsg() {
			return errorMsg;
		}

		public int getLastCoinBalance() {
			return lastCoinBalance;
		}

		public String getTicketId() {
			return ticketId;
		}

		public boolean isHasBespeakTicket() {
			return isHasBespeakTicket;
		}

		public boolean isUseBespeakTicket() {
			return isUseBespeakTicket;
		}

		public void setBespeakTimeOver(String bespeakTimeOver) {
			this.bespeakTimeOver = bespeakTimeOver;
		}

		public void setBuyAmt(int buyAmt) {
			this.buyAmt = buyAmt;
		}

		public void setCoinBalance(int coinBalance) {
			this.coinBalance = coinBalance;
		}

		public void setErrorCode(String errorCode) {
			this.errorCode = errorCode;
		}

		public void setErrorMsg(String errorMsg) {
			this.errorMsg = errorMsg;
		}

		/**
		 * The setter drops the field's is prefix, so the property pairs setHasBespeakTicket with
		 * isHasBespeakTicket.
		 */
		public void setHasBespeakTicket(boolean isHasBespeakTicket) {
			this.isHasBespeakTicket = isHasBespeakTicket;
		}

		public void setLastCoinBalance(int lastCoinBalance) {
			this.lastCoinBalance = lastCoinBalance;
		}

		public void setTicketId(String ticketId) {
			this.ticketId = ticketId;
		}

		public void setUseBespeakTicket(boolean isUseBespeakTicket) {
			this.isUseBespeakTicket = isUseBespeakTicket;
		}
	}
}
