/*
 * Holds the outcome of a payment: the result code and its text, an interest date, a lock flag, an
 * error count, order data and an optional banner. The Parcelable path carries only interestDate,
 * payResult and payResultDesc. CREATOR reads those three in the order writeToParcel writes them.
 */
package com.quarerio.laomoney.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PayResultInfoItem implements Parcelable {

    private String interestDate;
    private boolean lock;
    private String msg;
    private String payResult;
    private String payResultDesc;
    /**
     * Stays null unless it is set. It is not written to the parcel.
     */
    private PopupsInfoItem buySuccessBanner;
    private int errorTime;
    private String orderId;
    private String orderTime;


    public PayResultInfoItem() {

    }

    /**
     * Rebuilds an item from just the three written Strings. After a parcel round trip, msg,
     * orderId, orderTime and buySuccessBanner are null, lock is false and errorTime is 0, whatever
     * they held before.
     */
    public static final Creator<PayResultInfoItem> CREATOR = new Creator<PayResultInfoItem>() {
        @Override
        public PayResultInfoItem createFromParcel(Parcel source) {
            PayResultInfoItem item = new PayResultInfoItem();
            item.setInterestDate(source.readString());
            item.setPayResult(source.readString());
            item.setPayResultDesc(source.readString());
            return item;
        }

        @Override
        public PayResultInfoItem[] newArray(int size) {
            return new PayResultInfoItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these three fields are written, and CREATOR must read them in this same order:
        // interestDate, then payResult, then payResultDesc.
        dest.writeString(interestDate);
        dest.writeString(payResult);
        dest.writeString(payResultDesc);
    }


    public PopupsInfoItem getBuySuccessBanner() {
        return buySuccessBanner;
    }

    public int getErrorTime() {
        return errorTime;
    }

    public String getInterestDate() {
        return interestDate;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPayResult() {
        return payResult;
    }

    public String getPayResultDesc() {
        return payResultDesc;
    }

    public boolean isLock() {
        return lock;
    }

    public void setBuySuccessBanner(PopupsInfoItem buySuccessBanner) {
        this.buySuccessBanner = buySuccessBanner;
    }

    public void setErrorTime(int errorTime) {
        this.errorTime = errorTime;
    }

    public void setInterestDate(String interestDate) {
        this.interestDate = interestDate;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPayResult(String payResult) {
        this.payResult = payResult;
    }

    public void setPayResultDesc(String payResultDesc) {
        this.payResultDesc = payResultDesc;
    }
}
