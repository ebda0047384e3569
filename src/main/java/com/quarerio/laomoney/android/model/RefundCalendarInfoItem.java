/*
 * Describes one refund calendar entry: dates and statuses kept as strings, an int order number,
 * and a BigDecimal principal-plus-interest total.
 */
package com.quarerio.laomoney.android.model;

import java.math.BigDecimal;

public class RefundCalendarInfoItem {
    private String interestEndDate;
    /**
     * This is a primitive int, so an unset order number reads 0 and cannot be told apart from a
     * real 0.
     */
    private int orderNum;
    private String receiveMonth;
    private String receiveStatus;
    /**
     * BigDecimal keeps decimal amounts exact, so 100.10 stays 100.10. Compare with compareTo,
     * because equals also checks scale and treats 100.1 and 100.10 as different.
     */
    private BigDecimal totalPrincipalInterest;

    public String getInterestEndDate() {
        return interestEndDate;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getReceiveMonth() {
        return receiveMonth;
    }

    public String getReceiveStatus() {
        return receiveStatus;
    }

    public BigDecimal getTotalPrincipalInterest() {
        return totalPrincipalInterest;
    }

    public void setInterestEndDate(String interestEndDate) {
        this.interestEndDate = interestEndDate;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setReceiveMonth(String receiveMonth) {
        this.receiveMonth = receiveMonth;
    }

    public void setReceiveStatus(String receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public void setTotalPrincipalInterest(BigDecimal totalPrincipalInterest) {
        this.totalPrincipalInterest = totalPrincipalInterest;
    }
}
