/*
 * One page of point records plus summary values. The details list carries the entries for the
 * current page, and pageNo, totalPage and totalSize describe where that page sits in the full set.
 * Every value, the counters included, is held as a String.
 */
package com.quarerio.laomoney.android.model;

import java.util.ArrayList;

public class MyPointInfo {

    /**
     * The list is stored and returned by reference, so changes made through getDetails show up in
     * this object. It is null if it was never set.
     */
    private ArrayList<MyPointInfoItem> details;
    private String integral;
    private String isSign;
    /**
     * The paging counters are Strings, so comparing or incrementing them needs Integer.parseInt,
     * which throws on null or on text that is not a number.
     */
    private String pageNo;
    private String signPercent;
    private String signStr;
    private String totalPage;
    private String totalSize;

    public ArrayList<MyPointInfoItem> getDetails() {
        return details;
    }

    public String getIntegral() {
        return integral;
    }

    public String getIsSign() {
        return isSign;
    }

    public String getPageNo() {
        return pageNo;
    }

    public String getSignPercent() {
        return signPercent;
    }

    public String getSignStr() {
        return signStr;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setDetails(ArrayList<MyPointInfoItem> details) {
        this.details = details;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setSignPercent(String signPercent) {
        this.signPercent = signPercent;
    }

    public void setSignStr(String signStr) {
        this.signStr = signStr;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }
}
