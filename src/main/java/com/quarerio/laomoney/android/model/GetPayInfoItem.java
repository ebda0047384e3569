/*
 * Collects the payment details for one order. It holds text amounts, rate and tips, three boolean
 * permission flags, integral balance fields, and three lists: agreement templates, vouchers and
 * red packets. The class has no logic. Every accessor stores or returns the field as given, so
 * callers must handle nulls and parse the amounts themselves.
 */
package com.quarerio.laomoney.android.model;

import java.util.List;

/**
 * 支付信息
 */
public class GetPayInfoItem {
    /**
     * accountBalance, cashAmt and orderAmount are strings. No arithmetic or comparison happens
     * here, so a format change in these values goes unnoticed by this class.
     */
    private String accountBalance;
    private String cashAmt;
    private String orderAmount;
    private String limitType;
    private String rate;
    private String tips;

    /**
     * These primitive flags default to false when never set, so a missing value reads the same as
     * an explicit false.
     */
    private boolean canUseIntegral;
    private boolean canUseCoupon;
    private boolean canUseVoucher;
    private String integralBalance;
    private String integralPro;

    /**
     * The lists stay null until set. The setters keep the caller's list reference, so later
     * changes to that list show up through the getters.
     */
    private List<AgreementInfoItem> agreementTempletes;
    /**
     * Vouchers use InterestTicketInfoItem, the same type as the entries in InterestTicketInfo's
     * result list.
     */
    private List<InterestTicketInfoItem> voucherDtos;
    private List<PacketsInfoItem> redPackets;

    private String useWelfare;


    /**
     * An explicit public no-argument constructor that does nothing beyond field defaults.
     */
    public GetPayInfoItem() {
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getCashAmt() {
        return cashAmt;
    }

    public void setCashAmt(String cashAmt) {
        this.cashAmt = cashAmt;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getLimitType() {
        return limitType;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * The boolean getters use the "is" prefix, while the setters use "set" followed by the same
     * suffix.
     */
    public boolean isCanUseIntegral() {
        return canUseIntegral;
    }

    public void setCanUseIntegral(boolean canUseIntegral) {
        this.canUseIntegral = canUseIntegral;
    }

    public boolean isCanUseCoupon() {
        return canUseCoupon;
    }

    public void setCanUseCoupon(boolean canUseCoupon) {
        this.canUseCoupon = canUseCoupon;
    }

    public boolean isCanUseVoucher() {
        return canUseVoucher;
    }

    public void setCanUseVoucher(boolean canUseVoucher) {
        this.canUseVoucher = canUseVoucher;
    }

    public String getIntegralBalance() {
        return integralBalance;
    }

    public void setIntegralBalance(String integralBalance) {
        this.integralBalance = integralBalance;
    }

    public String getIntegralPro() {
        return integralPro;
    }

    public void setIntegralPro(String integralPro) {
        this.integralPro = integralPro;
    }

    public List<AgreementInfoItem> getAgreementTempletes() {
        return agreementTempletes;
    }

    public void setAgreementTempletes(List<AgreementInfoItem> agreementTempletes) {
        this.agreementTempletes = agreementTempletes;
    }

    public List<InterestTicketInfoItem> getVoucherDtos() {
        return voucherDtos;
    }

    public void setVoucherDtos(List<InterestTicketInfoItem> voucherDtos) {
        this.voucherDtos = voucherDtos;
    }

    public List<PacketsInfoItem> getRedPackets() {
        return redPackets;
    }

    public void setRedPackets(List<PacketsInfoItem> redPackets) {
        this.redPackets = redPackets;
    }

    public String getUseWelfare() {
        return useWelfare;
    }

    public void setUseWelfare(String useWelfare) {
        this.useWelfare = useWelfare;
    }
}
