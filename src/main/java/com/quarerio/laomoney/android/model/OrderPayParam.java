/*
 * Payment request parameters that can cross Android component boundaries as a Parcelable.
 * writeToParcel writes the thirteen String fields in a fixed order, and CREATOR rebuilds an
 * instance by reading them back in that same order through the setters. Because the parcel holds
 * only a sequence of values, with no field names, both methods must change together whenever a
 * field is added, removed or moved.
 */
package com.quarerio.laomoney.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderPayParam implements Parcelable {

    /**
     * All fields are Strings, including the amounts, so no numeric format is enforced here.
     */
    private String customerId;
    private String integralAmount;
    private String packetId;
    private String packetAmount;
    private String orderId;
    private String cbAccount;
    private String cbAccountName;
    private String cbBankCode;
    private String cbBankName;
    private String cbBranchName;
    private String cbSubBankCode;
    private String payChannelId;
    private String payChannelName;

    /**
     * CREATOR relies on this no-argument constructor to make an empty object before it fills the
     * fields.
     */
    public OrderPayParam() {

    }

    /**
     * Android finds this field by the name CREATOR through reflection, so it has to stay public,
     * static and named exactly this.
     */
    public static final Creator<OrderPayParam> CREATOR = new Creator<OrderPayParam>() {
        @Override
        public OrderPayParam createFromParcel(Parcel source) {
            OrderPayParam p = new OrderPayParam();
            // Each readString takes the next value in write order, for example the first value
            // becomes customerId and the fifth becomes orderId. Swapping two lines would silently
            // mix fields up rather than fail.
            p.setCustomerId(source.readString());
            p.setIntegralAmount(source.readString());
            p.setPacketId(source.readString());
            p.setPacketAmount(source.readString());
            p.setOrderId(source.readString());
            p.setCbAccount(source.readString());
            p.setCbAccountName(source.readString());
            p.setCbBankCode(source.readString());
            p.setCbBankName(source.readString());
            p.setCbBranchName(source.readString());
            p.setCbSubBankCode(source.readString());
            p.setPayChannelId(source.readString());
            p.setPayChannelName(source.readString());
            return p;
        }

        @Override
        public OrderPayParam[] newArray(int size) {
            return new OrderPayParam[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only Strings are written and no file descriptors travel in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null String, and readString returns it as null, so nulls
        // survive the round trip.
        dest.writeString(this.customerId);
        dest.writeString(this.integralAmount);
        dest.writeString(this.packetId);
        dest.writeString(this.packetAmount);
        dest.writeString(this.orderId);
        dest.writeString(this.cbAccount);
        dest.writeString(this.cbAccountName);
        dest.writeString(this.cbBankCode);
        dest.writeString(this.cbBankName);
        dest.writeString(this.cbBranchName);
        dest.writeString(this.cbSubBankCode);
        dest.writeString(this.payChannelId);
        dest.writeString(this.payChannelName);
    }

    public String getCbAccount() {
        return cbAccount;
    }

    public String getCbAccountName() {
        return cbAccountName;
    }

    public String getCbBankCode() {
        return cbBankCode;
    }

    public String getCbBankName() {
        return cbBankName;
    }

    public String getCbBranchName() {
        return cbBranchName;
    }

    public String getCbSubBankCode() {
        return cbSubBankCode;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getIntegralAmount() {
        return integralAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPacketAmount() {
        return packetAmount;
    }

    public String getPacketId() {
        return packetId;
    }

    public String getPayChannelId() {
        return payChannelId;
    }

    public String getPayChannelName() {
        return payChannelName;
    }

    public void setCbAccount(String cbAccount) {
        this.cbAccount = cbAccount;
    }

    public void setCbAccountName(String cbAccountName) {
        this.cbAccountName = cbAccountName;
    }

    public void setCbBankCode(String cbBankCode) {
        this.cbBankCode = cbBankCode;
    }

    public void setCbBankName(String cbBankName) {
        this.cbBankName = cbBankName;
    }

    public void setCbBranchName(String cbBranchName) {
        this.cbBranchName = cbBranchName;
    }

    public void setCbSubBankCode(String cbSubBankCode) {
        this.cbSubBankCode = cbSubBankCode;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setIntegralAmount(String integralAmount) {
        this.integralAmount = integralAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPacketAmount(String packetAmount) {
        this.packetAmount = packetAmount;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public void setPayChannelId(String payChannelId) {
        this.payChannelId = payChannelId;
    }

    public void setPayChannelName(String payChannelName) {
        this.payChannelName = payChannelName;
    }
}
