/*
 * Holds one shipping address as eight strings (id, phone, contact name, province, city, area,
 * street and status). It implements Parcelable so it can travel in an Android Intent or Bundle.
 * The Parcel constructor and writeToParcel walk the fields in the same fixed order, and CREATOR
 * calls that constructor to rebuild an item.
 */
package com.quarerio.laomoney.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShippingAddressInfoItem implements Parcelable{
    private String id;
    private String cellPhone;
    private String contactName;
    private String province;
    private String city;
    private String area;
    private String street;
    private String status;

    public ShippingAddressInfoItem() {
    }

    /**
     * Reads strings by position, because a Parcel stores no field names. This order must match
     * writeToParcel exactly; swapping two writes would silently put, for example, the city into
     * province.
     */
    protected ShippingAddressInfoItem(Parcel in) {
        id = in.readString();
        cellPhone = in.readString();
        contactName = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        street = in.readString();
        status = in.readString();
    }

    /**
     * Android finds this public static field by name to rebuild items, including arrays through
     * newArray.
     */
    public static final Creator<ShippingAddressInfoItem> CREATOR = new Creator<ShippingAddressInfoItem>() {
        @Override
        public ShippingAddressInfoItem createFromParcel(Parcel in) {
            return new ShippingAddressInfoItem(in);
        }

        @Override
        public ShippingAddressInfoItem[] newArray(int size) {
            return new ShippingAddressInfoItem[size];
        }
    };

    public String getArea() {
        return area;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public String getCity() {
        return city;
    }

    public String getContactName() {
        return contactName;
    }

    public String getId() {
        return id;
    }

    public String getProvince() {
        return province;
    }

    public String getStatus() {
        return status;
    }

    public String getStreet() {
        return street;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * Returns 0 because the item holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(cellPhone);
        dest.writeString(contactName);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(street);
        dest.writeString(status);
    }
}
