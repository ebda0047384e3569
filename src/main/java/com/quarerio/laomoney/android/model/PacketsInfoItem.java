/*
 * Parcelable holder for one packet's four String fields, used among other places inside
 * PayCouponInfoItem's redPackets list. Two constructors exist: the public empty one is for
 * building an object field by field, and the protected one rebuilds an object from a Parcel for
 * CREATOR.
 */
package com.quarerio.laomoney.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PacketsInfoItem implements Parcelable {

    private String amount;
    private String condition;
    private String packetId;
    private String packetTime;


    public PacketsInfoItem() {

    }

    /**
     * Reads in the order packetId, amount, condition, packetTime, which is not the declaration
     * order. This order must match writeToParcel exactly, or the values land in the wrong fields.
     */
    protected PacketsInfoItem(Parcel in) {
        packetId = in.readString();
        amount = in.readString();
        condition = in.readString();
        packetTime = in.readString();
    }

    /**
     * PayCouponInfoItem passes this creator to createTypedArrayList to rebuild its redPackets
     * list.
     */
    public static final Creator<PacketsInfoItem> CREATOR = new Creator<PacketsInfoItem>() {
        @Override
        public PacketsInfoItem createFromParcel(Parcel in) {
            return new PacketsInfoItem(in);
        }

        @Override
        public PacketsInfoItem[] newArray(int size) {
            return new PacketsInfoItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here mirrors the protected constructor.
        dest.writeString(packetId);
        dest.writeString(amount);
        dest.writeString(condition);
        dest.writeString(packetTime);
    }


    public String getAmount() {
        return amount;
    }

    public String getCondition() {
        return condition;
    }

    public String getPacketId() {
        return packetId;
    }

    public String getPacketTime() {
        return packetTime;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public void setPacketTime(String packetTime) {
        this.packetTime = packetTime;
    }


}
