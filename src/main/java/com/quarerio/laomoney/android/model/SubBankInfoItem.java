/*
 * Holds a sub-bank code and name and implements Parcelable. writeToParcel writes the name first
 * and CREATOR reads the name first, so the two stay in step.
 */
package com.quarerio.laomoney.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SubBankInfoItem  implements  Parcelable{
    private String subBankCode;
    private String subBankName;

    public String getSubBankCode() {
        return subBankCode;
    }

    public String getSubBankName() {
        return subBankName;
    }

    public void setSubBankCode(String subBankCode) {
        this.subBankCode = subBankCode;
    }

    public void setSubBankName(String subBankName) {
        this.subBankName = subBankName;
    }

    /**
     * Returns 0 because only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subBankName);
        dest.writeString(subBankCode);
    }

    /**
     * Rebuilds an item through the no-arg constructor and the setters rather than a Parcel
     * constructor. The readString calls must keep the name-then-code order of writeToParcel, or
     * the two values swap.
     */
    public static final Creator<SubBankInfoItem> CREATOR = new Creator<SubBankInfoItem>() {
        @Override
        public SubBankInfoItem createFromParcel(Parcel in) {
            SubBankInfoItem subBankInfoItem = new SubBankInfoItem();
            subBankInfoItem.setSubBankName(in.readString());
            subBankInfoItem.setSubBankCode(in.readString());
            return subBankInfoItem;
        }

        @Override
        public SubBankInfoItem[] newArray(int size) {
            return new SubBankInfoItem[size];
        }
    };
}
