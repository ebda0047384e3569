/*
 * Parcelable pair of a channel name and a platform code. writeToParcel writes channelName first
 * and payPlatformCode second, and CREATOR reads them back in that same order into a new instance
 * built with the empty constructor.
 */
package com.quarerio.laomoney.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PayPlatformInfoItem implements Parcelable {

    private String channelName;
    private String payPlatformCode;

    public PayPlatformInfoItem() {

    }

    /**
     * Android finds this field by the name CREATOR through reflection, so its name and its public
     * static modifiers are required.
     */
    public static final Parcelable.Creator<PayPlatformInfoItem> CREATOR = new Creator<PayPlatformInfoItem>() {
        @Override
        public PayPlatformInfoItem createFromParcel(Parcel source) {
            PayPlatformInfoItem item = new PayPlatformInfoItem();
            // The first readString belongs to channelName because writeToParcel writes channelName
            // first. Reversing either side would swap the two values.
            item.setChannelName(source.readString());
            item.setPayPlatformCode(source.readString());
            return item;
        }

        @Override
        public PayPlatformInfoItem[] newArray(int size) {
            return new PayPlatformInfoItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelName);
        dest.writeString(payPlatformCode);
    }

    public String getChannelName() {
        return channelName;
    }

    public String getPayPlatformCode() {
        return payPlatformCode;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setPayPlatformCode(String payPlatformCode) {
        this.payPlatformCode = payPlatformCode;
    }
}
