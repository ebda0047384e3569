/*
 * Holds one supported bank as five strings (name, code, limit message, remark and llRecharge) and
 * implements Parcelable so a list of them can be passed between Android components. writeToParcel
 * and CREATOR move the fields in one shared order, so any new field has to be added at the same
 * position on both sides.
 */
package com.quarerio.laomoney.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SupportBankInfoItem implements Parcelable{
    private String bankName;
    private String bankCode;
    private String limitMsg;
    private String remark;
    /**
     * Stored as a String like the other fields, so whatever value arrives is kept as-is, and it is
     * null until set.
     */
    private String llRecharge;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }


    public String getLimitMsg() {
        return limitMsg;
    }

    public String getLlRecharge() {
        return llRecharge;
    }

    public String getRemark() {
        return remark;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setLimitMsg(String limitMsg) {
        this.limitMsg = limitMsg;
    }

    public void setLlRecharge(String llRecharge) {
        this.llRecharge = llRecharge;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads bankName, bankCode, limitMsg, remark and llRecharge in that order, which must stay in step with
     * writeToParcel.
     */
    public static final Creator<SupportBankInfoItem> CREATOR = new Creator<SupportBankInfoItem>() {
        @Override
        public SupportBankInfoItem createFromParcel(Parcel in) {
            // Builds the item through the no-arg constructor and the setters, since the class
            // declares no Parcel constructor.
            SupportBankInfoItem supportBankInfoItem = new SupportBankInfoItem();
            supportBankInfoItem.setBankName(in.readString());
            supportBankInfoItem.setBankCode(in.readString());
            supportBankInfoItem.setLimitMsg(in.readString());
            supportBankInfoItem.setRemark(in.readString());
            supportBankInfoItem.setLlRecharge(in.readString());
            return supportBankInfoItem;
        }

        @Override
        public SupportBankInfoItem[] newArray(int size) {
            return new SupportBankInfoItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankName);
        dest.writeString(bankCode);
        dest.writeString(limitMsg);
        dest.writeString(remark);
        dest.writeString(llRecharge);
    }
}
