/*
 * Carries a zone's name, city id and id, and implements Parcelable so an item can be written to an
 * Android Parcel and rebuilt from it.
 */
package com.quarerio.laomoney.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ZoneInfoItem implements Parcelable {
	
	private String name;
	private String cityId;
	private String id;
	
	public String getCityId() {
		return cityId;
	}
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public ZoneInfoItem() {
	}

	/**
	 * Reads the three strings in the same order writeToParcel writes them (name, cityId, id), so
	 * changing only one of the two orders would swap fields when an item is rebuilt.
	 */
	protected ZoneInfoItem(Parcel in) {
		name = in.readString();
		cityId = in.readString();
		id = in.readString();
	}

	@Override
	public int describeContents() {
		// Zero means the parcel holds no special contents such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(cityId);
		dest.writeString(id);
	}
	
	/**
	 * 使得ZoneInfoItem对象实现Parcelable接口的两个必要步骤
	 * cicreator经常有拼写错误的现象，所以确保这里拼写正确
	 */
	public static final Creator<ZoneInfoItem> CREATOR = new Creator<ZoneInfoItem>() {

		// Called by the Parcel machinery to rebuild items, and it hands off to the protected
		// Parcel constructor.
		public ZoneInfoItem createFromParcel(Parcel source) {
			
			return new ZoneInfoItem(source);
		}

		public ZoneInfoItem[] newArray(int size) {
			
			return new ZoneInfoItem[size];
		}
		
	};
	
}
