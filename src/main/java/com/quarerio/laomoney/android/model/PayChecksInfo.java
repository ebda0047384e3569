/*
 * One page of payment-check results along with summary figures. The paging counters are ints, so
 * they read 0 when the source omitted them, while the amount fields and memo are Strings that stay
 * null.
 */
package com.quarerio.laomoney.android.model;

import java.util.ArrayList;

public class PayChecksInfo {

    private int couponNum;
    private String memo;
    /**
     * Page number, page size and page count are stored as given. Nothing here checks that pageNo
     * falls within 1..totalPage.
     */
    private int pageNo;
    private int pageSize;
    /**
     * Returned by reference, and null if it was never set, so callers should check it before
     * iterating.
     */
    private ArrayList<PayChecksInfoItem> result;
    private int totalPage;
    /**
     * The amounts are text, so any totals or comparisons need a parse by the caller.
     */
    private String usedAmount;
    private String validAmount;

    public int getCouponNum() {
        return couponNum;
    }

    public String getMemo() {
        return memo;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ArrayList<PayChecksInfoItem> getResult() {
        return result;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getUsedAmount() {
        return usedAmount;
    }

    public String getValidAmount() {
        return validAmount;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setResult(ArrayList<PayChecksInfoItem> result) {
        this.result = result;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setUsedAmount(String usedAmount) {
        this.usedAmount = usedAmount;
    }

    public void setValidAmount(String validAmount) {
        this.validAmount = validAmount;
    }
}
