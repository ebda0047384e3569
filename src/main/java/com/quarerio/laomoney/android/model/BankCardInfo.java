/*
 * Holds one bank card record as seven strings and passes it between Android components through a
 * Parcel. writeToParcel writes the fields in a fixed order, and CREATOR reads them back in that
 * same order into a new instance. The accessors only store and return the field values and do no
 * checks or conversions.
 */
package com.quarerio.laomoney.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BankCardInfo implements Parcelable{
    //账户余额
    private String accountAmt;
    //银行名称
    private String bankName;
    //银行编码
    private String bankNo;
    //银行卡号
    private String bankCardNo;
    //支行名称
    private String bankSubName;
    //支行代码
    private String bankSubCode;
    //首次提现
    private String firstCash;

    public String getAccountAmt() {
        return accountAmt;
    }

    public void setAccountAmt(String accountAmt) {
        this.accountAmt = accountAmt;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    /**
     * The sub-bank accessors use the names getSubBankName, setSubBankName, getSubBankCode and
     * setSubBankCode, but they read and write the fields bankSubName and bankSubCode.
     */
    public String getSubBankName() {
        return bankSubName;
    }

    public void setSubBankName(String bankSubName) {
        this.bankSubName = bankSubName;
    }

    public String getSubBankCode() {
        return bankSubCode;
    }

    public void setSubBankCode(String bankSubCode) {
        this.bankSubCode = bankSubCode;
    }

    public String getIsFirstCash() {
        return firstCash;
    }

    public void setIsFirstCash(String firstCash) {
        this.firstCash = firstCash;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in createFromParcel. A field added to
        // only one side, or in a different position, shifts every later field onto the wrong
        // value.
        dest.writeString(this.accountAmt);
        dest.writeString(this.bankName);
        dest.writeString(this.bankNo);
        dest.writeString(this.bankCardNo);
        dest.writeString(this.bankSubName);
        dest.writeString(this.bankSubCode);
        dest.writeString(this.firstCash);
    }

    public static final Creator<BankCardInfo> CREATOR = new Creator<BankCardInfo>() {
        @Override
        public BankCardInfo createFromParcel(Parcel source) {
            // Uses the implicit no-argument constructor. It sets the private fields directly,
            // which works because CREATOR is nested inside BankCardInfo.
            BankCardInfo bankCardInfo = new BankCardInfo();
            bankCardInfo.accountAmt = source.readString();
            bankCardInfo.bankName = source.readString();
            bankCardInfo.bankNo = source.readString();
            bankCardInfo.bankCardNo = source.readString();
            bankCardInfo.bankSubName = source.readString();
            bankCardInfo.bankSubCode = source.readString();
            bankCardInfo.firstCash = source.readString();
            return bankCardInfo;
        }

        @Override
        public BankCardInfo[] newArray(int size) {
            // Returns an array of the requested length with every slot null, for the framework to
            // fill.
            return new BankCardInfo[size];
        }
    };
}
