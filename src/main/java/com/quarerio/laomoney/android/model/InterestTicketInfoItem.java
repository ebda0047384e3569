/*
 * Describes one interest-rate voucher with text, int and double fields, and passes it through a
 * Parcel. writeToParcel writes the nine fields in a fixed order of mixed types. CREATOR builds an
 * instance with the default constructor and reads the fields back in the same order and with the
 * same types.
 */
package com.quarerio.laomoney.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  加息券信息
 */
public class InterestTicketInfoItem implements Parcelable {
    private String validDate;
    private String voucherMemo;
    private String voucherNo;
    /**
     * flag is a bare int, and this class gives no meaning to any of its values.
     */
    private int flag;
    /**
     * rate and rateStr are independent. Setting one never updates the other, so they can disagree.
     */
    private double rate;
    private String voucherTitle;
    private String conditionString;
    private String rateStr;
    /**
     * plusInterestDays defaults to 0 when never set.
     */
    private int plusInterestDays;

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getVoucherMemo() {
        return voucherMemo;
    }

    public void setVoucherMemo(String voucherMemo) {
        this.voucherMemo = voucherMemo;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getVoucherTitle() {
        return voucherTitle;
    }

    public void setVoucherTitle(String voucherTitle) {
        this.voucherTitle = voucherTitle;
    }

    public String getConditionString() {
        return conditionString;
    }

    public void setConditionString(String conditionString) {
        this.conditionString = conditionString;
    }

    public String getRateStr() {
        return rateStr;
    }

    public void setRateStr(String rateStr) {
        this.rateStr = rateStr;
    }

    public int getPlusInterestDays() {
        return plusInterestDays;
    }

    public void setPlusInterestDays(int plusInterestDays) {
        this.plusInterestDays = plusInterestDays;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is three strings, an int, a double, three strings and an int.
        // createFromParcel must read the same types in the same order. Because the types are
        // mixed, one misplaced line misreads every later value, not just the field it belongs to.
        dest.writeString(this.validDate);
        dest.writeString(this.voucherMemo);
        dest.writeString(this.voucherNo);
        dest.writeInt(this.flag);
        dest.writeDouble(this.rate);
        dest.writeString(this.voucherTitle);
        dest.writeString(this.conditionString);
        dest.writeString(this.rateStr);
        dest.writeInt(this.plusInterestDays);
    }

    public static final Creator<InterestTicketInfoItem> CREATOR = new Creator<InterestTicketInfoItem>() {
        @Override
        public InterestTicketInfoItem createFromParcel(Parcel source) {
            // No constructor is declared, so the implicit one is used. The nested CREATOR then
            // assigns the private fields directly.
            InterestTicketInfoItem interestTicketInfoItem = new InterestTicketInfoItem();
            interestTicketInfoItem.validDate = source.readString();
            interestTicketInfoItem.voucherMemo = source.readString();
            interestTicketInfoItem.voucherNo = source.readString();
            interestTicketInfoItem.flag = source.readInt();
            interestTicketInfoItem.rate = source.readDouble();
            interestTicketInfoItem.voucherTitle = source.readString();
            interestTicketInfoItem.conditionString = source.readString();
            interestTicketInfoItem.rateStr = source.readString();
            interestTicketInfoItem.plusInterestDays = source.readInt();
            return interestTicketInfoItem;
        }

        @Override
        public InterestTicketInfoItem[] newArray(int size) {
            // Returns a null-filled array of the requested length.
            return new InterestTicketInfoItem[size];
        }
    };
}
