/*
 * Describes one pay channel through read-only getters over string fields. Each field keeps the
 * value it was filled with, or null when absent, and nothing here checks or changes it.
 */
package com.quarerio.laomoney.android.model;

/**
 * One pay channel offered for a recharge.
 */
public class RechargeInfoItem {
	private String channelName;
	private String payPlatformCode;
	private String payUrl;
	private String payVesion;
	private String payMerchantNo;
	private String payPrivateKey;

	public String getChannelName() {
		return channelName;
	}

	public String getPayPlatformCode() {
		return payPlatformCode;
	}

	public String getPayUrl() {
		return payUrl;
	}

	public String getPayVesion() {
		return payVesion;
	}

	public String getPayMerchantNo() {
		return payMerchantNo;
	}

	public String getPayPrivateKey() {
		return payPrivateKey;
	}
}
