/*
 * Holds one sign-in calendar day as a date string plus two int status codes. It implements
 * Parcelable and writes and reads the three fields in the same order: signDate, status,
 * chestStatus.
 */
package com.quarerio.laomoney.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SignDateInfoItem implements Parcelable {

    private String signDate;
    /**
     * Primitive ints default to 0, so an item built by the no-arg constructor carries 0 for both
     * status codes until they are set.
     */
    private int status;
    private int chestStatus;

    public SignDateInfoItem() {
    }

    /**
     * The two ints are read back with readInt in the order they were written. Reordering either
     * side shifts status into chestStatus without any error.
     */
    protected SignDateInfoItem(Parcel in) {
        signDate = in.readString();
        status = in.readInt();
        chestStatus = in.readInt();
    }

    public static final Creator<SignDateInfoItem> CREATOR = new Creator<SignDateInfoItem>() {
        @Override
        public SignDateInfoItem createFromParcel(Parcel in) {
            return new SignDateInfoItem(in);
        }

        @Override
        public SignDateInfoItem[] newArray(int size) {
            return new SignDateInfoItem[size];
        }
    };

    public int getChestStatus() {
        return chestStatus;
    }

    public String getSignDate() {
        return signDate;
    }

    public int getStatus() {
        return status;
    }

    public void setChestStatus(int chestStatus) {
        this.chestStatus = chestStatus;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(signDate);
        dest.writeInt(status);
        dest.writeInt(chestStatus);
    }
}
