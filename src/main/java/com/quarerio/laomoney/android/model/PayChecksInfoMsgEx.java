/*
 * Response model that adds a PayChecksInfo page, null until set, to the fields inherited from
 * BaseMsgEx.
 */
package com.quarerio.laomoney.android.model;

public class PayChecksInfoMsgEx extends BaseMsgEx {

    private PayChecksInfo infos;

    public PayChecksInfo getInfos() {
        return infos;
    }

    public void setInfos(PayChecksInfo infos) {
        this.infos = infos;
    }
}
