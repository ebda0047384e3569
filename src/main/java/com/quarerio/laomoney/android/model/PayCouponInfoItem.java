/*
 * Payment options for an order that can be passed as a Parcelable: three flags, String amounts and
 * rates, tips, and two nested lists of Parcelable items. The protected constructor and
 * writeToParcel must handle the fields in the same order, and that order differs from the
 * declaration order. Each list is rebuilt through the CREATOR of its element type.
 */
package com.quarerio.laomoney.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PayCouponInfoItem implements Parcelable {

    private boolean canUseCoupon;
    private boolean canUseIntegral;
    private boolean canUseVoucher;
    private String cashAmt;
    private String integralBalance;
    private String integralPro;
    private List<PacketsInfoItem> redPackets;
    private String tips;
    private String rate;
    private List<InterestTicketInfoItem> voucherDtos;


    public PayCouponInfoItem() {

    }

    /**
     * Reads in exactly the order writeToParcel wrote. The Strings come first, then the two lists,
     * then the three flag bytes, then tips. Moving any one line shifts every value after it.
     */
    protected PayCouponInfoItem(Parcel in) {
        integralBalance = in.readString();
        rate = in.readString();
        cashAmt = in.readString();
        integralPro = in.readString();
        // If the list was written as null, this returns null rather than an empty list, so a null
        // list stays null after the round trip.
        redPackets = in.createTypedArrayList(PacketsInfoItem.CREATOR);
        voucherDtos = in.createTypedArrayList(InterestTicketInfoItem.CREATOR);
        // Each flag comes back from a single byte, so a written 1 becomes true and 0 becomes
        // false.
        canUseCoupon = in.readByte() != 0;
        canUseIntegral = in.readByte() != 0;
        canUseVoucher = in.readByte() != 0;
        tips = in.readString();
    }

    public static final Creator<PayCouponInfoItem> CREATOR = new Creator<PayCouponInfoItem>() {
        @Override
        public PayCouponInfoItem createFromParcel(Parcel in) {
            return new PayCouponInfoItem(in);
        }

        @Override
        public PayCouponInfoItem[] newArray(int size) {
            return new PayCouponInfoItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(integralBalance);
        dest.writeString(rate);
        dest.writeString(cashAmt);
        dest.writeString(integralPro);
        dest.writeTypedList(redPackets);
        dest.writeTypedList(voucherDtos);
        // Each boolean is stored as the byte 1 for true and 0 for false, to match the readByte()
        // != 0 test in the constructor.
        dest.writeByte((byte) (canUseCoupon ? 1 : 0));
        dest.writeByte((byte) (canUseIntegral ? 1 : 0));
        dest.writeByte((byte) (canUseVoucher ? 1 : 0));
        dest.writeString(tips);
    }

    public String getCashAmt() {
        return cashAmt;
    }

    public String getIntegralBalance() {
        return integralBalance;
    }

    public String getIntegralPro() {
        return integralPro;
    }

    public String getRate() {
        return rate;
    }

    public List<PacketsInfoItem> getRedPackets() {
        return redPackets;
    }

    public String getTips() {
        return tips;
    }

    public List<InterestTicketInfoItem> getVoucherDtos() {
        return voucherDtos;
    }

    public boolean isCanUseCoupon() {
        return canUseCoupon;
    }

    public boolean isCanUseIntegral() {
        return canUseIntegral;
    }

    public boolean isCanUseVoucher() {
        return canUseVoucher;
    }

    public void setCanUseCoupon(boolean canUseCoupon) {
        this.canUseCoupon = canUseCoupon;
    }

    public void setCanUseIntegral(boolean canUseIntegral) {
        this.canUseIntegral = canUseIntegral;
    }

    public void setCanUseVoucher(boolean canUseVoucher) {
        this.canUseVoucher = canUseVoucher;
    }

    public void setCashAmt(String cashAmt) {
        this.cashAmt = cashAmt;
    }

    public void setIntegralBalance(String integralBalance) {
        this.integralBalance = integralBalance;
    }

    public void setIntegralPro(String integralPro) {
        this.integralPro = integralPro;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRedPackets(List<PacketsInfoItem> redPackets) {
        this.redPackets = redPackets;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setVoucherDtos(List<InterestTicketInfoItem> voucherDtos) {
        this.voucherDtos = voucherDtos;
    }
}
