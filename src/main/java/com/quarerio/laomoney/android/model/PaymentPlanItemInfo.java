/*
 * Holds a payment plan split into two lists of PaymentPlanListItem entries, one kept under
 * notPaymentList and one under paymentList. It only stores and returns the list references it is
 * given, and each list stays null until set.
 */
package com.quarerio.laomoney.android.model;

import java.util.List;

public class PaymentPlanItemInfo {
    private List<PaymentPlanListItem> notPaymentList;
    private List<PaymentPlanListItem> paymentList;
    
    public List<PaymentPlanListItem> getNotPaymentList() {
        return notPaymentList;
    }
    
    public List<PaymentPlanListItem> getPaymentList() {
        return paymentList;
    }
    
    public void setNotPaymentList(List<PaymentPlanListItem> notPaymentList) {
        this.notPaymentList = notPaymentList;
    }
    
    public void setPaymentList(List<PaymentPlanListItem> paymentList) {
        this.paymentList = paymentList;
    }
    
    
}
