package com.quarerio.laomoney.android.model;

/**
 * Reply of the card binding status. infos.bindStatus: "0" bound (bankCardInfoDTO holds the card),
 * "1" the bank-reserved phone must be verified (bankCard, bankCode and bankName hold the card),
 * "2" no card bound.
 */
public class UserCardInformationInfo extends BaseMsgEx {
	private InfosBean infos;

	public InfosBean getInfos() {
		return infos;
	}

	public static class InfosBean {
		private String bindStatus;
		private UserBindingCardInfoItem bankCardInfoDTO;
		private String bankCard;
		private String bankCode;
		private String bankName;

		public String getBindStatus() {
			return bindStatus;
		}

		public UserBindingCardInfoItem getBankCardInfoDTO() {
			return bankCardInfoDTO;
		}

		public String getBankCard() {
			return bankCard;
		}

		public String getBankCode() {
			return bankCode;
		}

		public String getBankName() {
			return bankName;
		}
	}
}
