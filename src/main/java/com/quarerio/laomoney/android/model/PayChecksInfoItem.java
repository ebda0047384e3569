/*
 * One PayChecksInfo result row. It has the same four String fields as PacketsInfoItem plus a
 * status, but it is not Parcelable, so it cannot be put into an Intent or Bundle directly.
 */
package com.quarerio.laomoney.android.model;

public class PayChecksInfoItem {

    private String amount;
    private String condition;
    private String packetId;
    private String packetTime;
    /**
     * Kept as raw text, and nothing here limits which values it may hold.
     */
    private String status;

    public String getAmount() {
        return amount;
    }

    public String getCondition() {
        return condition;
    }

    public String getPacketId() {
        return packetId;
    }

    public String getPacketTime() {
        return packetTime;
    }

    public String getStatus() {
        return status;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public void setPacketTime(String packetTime) {
        this.packetTime = packetTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
