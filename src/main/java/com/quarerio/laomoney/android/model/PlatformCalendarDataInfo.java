/*
 * Gathers the data behind a calendar view: the sign-in record (signed dates, day count and
 * description texts), an award type, a coin balance, a list of RefundCalendarInfoItem entries
 * under paymentReceives, a predict string and a URL. Every field is a plain value with a getter
 * and setter, and no field is derived from another. So signDays is not computed from signDateList,
 * and whoever fills the object must keep them consistent.
 */
package com.quarerio.laomoney.android.model;

import java.util.List;

public class PlatformCalendarDataInfo {
    
    /**
     * A bare int code that this class gives no meaning; an unset object reads 0 here, as for the
     * other int fields.
     */
    private int awardType;
    private int coinBalance;
    private String elephantParkUrl;
    /**
     * Stored by reference and null until set, so code that walks this list or signDateList must
     * allow for null.
     */
    private List<RefundCalendarInfoItem> paymentReceives;
    private String predict;
    private List<SignDateInfoItem> signDateList;
    /**
     * Defaults to 0 and is independent of the size of signDateList.
     */
    private int signDays;
    private String signDesc;
    private String signInfo;
    
    public int getAwardType() {
        return awardType;
    }
    
    public int getCoinBalance() {
        return coinBalance;
    }
    
    public String getElephantParkUrl() {
        return elephantParkUrl;
    }
    
    public List<RefundCalendarInfoItem> getPaymentReceives() {
        return paymentReceives;
    }
    
    public String getPredict() {
        return predict;
    }
    
    public List<SignDateInfoItem> getSignDateList() {
        return signDateList;
    }
    
    public int getSignDays() {
        return signDays;
    }
    
    public String getSignDesc() {
        return signDesc;
    }
    
    public String getSignInfo() {
        return signInfo;
    }
    
    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }
    
    public void setCoinBalance(int coinBalance) {
        this.coinBalance = coinBalance;
    }
    
    public void setElephantParkUrl(String elephantParkUrl) {
        this.elephantParkUrl = elephantParkUrl;
    }
    
    public void setPaymentReceives(List<RefundCalendarInfoItem> paymentReceives) {
        this.paymentReceives = paymentReceives;
    }
    
    public void setPredict(String predict) {
        this.predict = predict;
    }
    
    public void setSignDateList(List<SignDateInfoItem> signDateList) {
        this.signDateList = signDateList;
    }
    
    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }
    
    public void setSignDesc(String signDesc) {
        this.signDesc = signDesc;
    }
    
    public void setSignInfo(String signInfo) {
        this.signInfo = signInfo;
    }
    
}
