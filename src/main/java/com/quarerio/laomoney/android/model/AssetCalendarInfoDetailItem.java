/*
 * A calendar entry for one day, holding a product name and a principalInterest amount string. It
 * can be built with setters or passed through an Android Parcel, whose form holds day, productName
 * and principalInterest, in that order.
 */
package com.quarerio.laomoney.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AssetCalendarInfoDetailItem implements Parcelable{
	private int day;
	private String productName;
	private String principalInterest;
	private boolean show;
	
	public AssetCalendarInfoDetailItem(){}
	/**
	 * Reads the fields in the same order writeToParcel writes them. A change to the order or set
	 * of fields on one side must be made on the other, or values shift into the wrong fields.
	 */
	protected AssetCalendarInfoDetailItem(Parcel in) {
		this.day = in.readInt();
		this.productName = in.readString();
		this.principalInterest = in.readString();
	}
	
	@Override
	public int describeContents() {
		
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.day);
		dest.writeString(this.productName);
		dest.writeString(this.principalInterest);
		
	}
	
	/**
	 * Android uses CREATOR to rebuild items from a Parcel and to make typed arrays of them.
	 */
	public static final Creator<AssetCalendarInfoDetailItem> CREATOR = new Creator<AssetCalendarInfoDetailItem>() {
		public AssetCalendarInfoDetailItem createFromParcel(Parcel source) {
			return new AssetCalendarInfoDetailItem(source);
		}

		public AssetCalendarInfoDetailItem[] newArray(int size) {
			return new AssetCalendarInfoDetailItem[size];
		}
	};

	public int getDay() {
		return day;
	}

	public String getPrincipalInterest() {
		return principalInterest;
	}

	public String getProductName() {
		return productName;
	}

	public boolean isShow() {
		return show;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public void setPrincipalInterest(String principalInterest) {
		this.principalInterest = principalInterest;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setShow(boolean show) {
		this.show = show;
	}
	
}
