/*
 * Carries one page of appointment tickets. The outer message holds an AppointmentTicketInfo, which
 * holds paging numbers, a bespeakNum count and a list of AppointmentTicketInfoItem entries. Both
 * nested classes are non-static inner classes, so each item needs an enclosing
 * AppointmentTicketInfo instance, and that one needs an enclosing AppointmentTicketMsg.
 */
package com.quarerio.laomoney.android.model;

import java.util.List;

public class AppointmentTicketMsg extends BaseMsgEx {
	private AppointmentTicketInfo infos;

	public AppointmentTicketInfo getInfos() {
		return infos;
	}

	public void setInfos(AppointmentTicketInfo infos) {
		this.infos = infos;
	}

	public class AppointmentTicketInfo {
		/**
		 * bespeakNum is stored on its own; nothing here links it to the size of result.
		 */
		private int bespeakNum;
		private int pageNo;
		private int pageSize;
		/**
		 * setResult stores the list reference without copying, so later changes to that list show
		 * through getResult; the field is null until set.
		 */
		private List<AppointmentTicketInfoItem> result;
		/**
		 * totalPage and totalSize are not derived here from pageSize, so totalPage 5 with
		 * totalSize 45 and pageSize 10 is kept exactly as sent, as is any other mix.
		 */
		private int totalPage;// 总页数
		private int totalSize;// 总记录数

		public int getBespeakNum() {
			return bespeakNum;
		}

		public int getPageNo() {
			return pageNo;
		}

		public int getPageSize() {
			return pageSize;
		}

		public List<AppointmentTicketInfoItem> getResult() {
			return result;
		}

		public int getTotalPage() {
			return totalPage;
		}

		public int getTotalSize() {
			return totalSize;
		}

		public void setBespeakNum(int bespeakNum) {
			this.bespeakNum = bespeakNum;
		}

		public void setPageNo(int pageNo) {
			this.pageNo = pageNo;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public void setResult(List<AppointmentTicketInfoItem> result) {
			this.result = result;
		}

		public void setTotalPage(int totalPage) {
			this.totalPage = totalPage;
		}

		public void setTotalSize(int totalSize) {
			this.totalSize = totalSize;
		}

		public class AppointmentTicketInfoItem {
			private String bespeakMemo;
			private String bespeakNo;
			private String bespeakTitle;
			private String conditionString;
			/**
			 * flag is a plain int, and this class defines no values or checks for it.
			 */
			private int flag;
			private String validDate;

			public String getBespeakMemo() {
				return bespeakMemo;
			}

			public String getBespeakNo() {
				return bespeakNo;
			}

			public String getBespeakTitle() {
				return bespeakTitle;
			}

			public String getConditionString() {
				return conditionString;
			}

			public int getFlag() {
				return flag;
			}

			public String getValidDate() {
				return validDate;
			}

			public void setBespeakMemo(String bespeakMemo) {
				this.bespeakMemo = bespeakMemo;
			}

			public void setBespeakNo(String bespeakNo) {
				this.bespeakNo = bespeakNo;
			}

			public void setBespeakTitle(String bespeakTitle) {
				this.bespeakTitle = bespeakTitle;
			}

			public void setConditionString(String conditionString) {
				this.conditionString = conditionString;
			}

			public void setFlag(int flag) {
				this.flag = flag;
			}

			public void setValidDate(String validDate) {
				this.validDate = validDate;
			}

		}

	}
}
