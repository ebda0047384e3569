/*
 * Response model that adds a PaymentPlanItemInfo payload, null until set, to the fields inherited
 * from BaseMsgEx.
 */
package com.quarerio.laomoney.android.model;

public class PaymentMsgEx extends BaseMsgEx {

    private PaymentPlanItemInfo infos;

    public PaymentPlanItemInfo getInfos() {
        return infos;
    }

    public void setInfos(PaymentPlanItemInfo infos) {
        this.infos = infos;
    }
}
