/*
 * Holds one page of voucher results: the page number, page size, total page count, a voucher count
 * and the list of items for that page. No logic ties these numbers together.
 */
package com.quarerio.laomoney.android.model;

import java.util.List;

public class InterestTicketInfo{
    /**
     * The int fields default to 0 when unset. Nothing checks that pageNo is at most totalPage, or
     * that the result size is at most pageSize.
     */
    private int pageNo;
    private int pageSize;
    private int totalPage;
    /**
     * voucherNum is stored separately from result, so it need not equal result.size().
     */
    private int voucherNum;
    private List<InterestTicketInfoItem> result;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getVoucherNum() {
        return voucherNum;
    }

    public void setVoucherNum(int voucherNum) {
        this.voucherNum = voucherNum;
    }

    public List<InterestTicketInfoItem> getResult() {
        return result;
    }

    public void setResult(List<InterestTicketInfoItem> result) {
        this.result = result;
    }
}
