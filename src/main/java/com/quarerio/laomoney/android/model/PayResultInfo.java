/*
 * Response model whose PayResultInfoItem payload is a public field, so code can read or replace it
 * directly as well as through the accessors.
 */
package com.quarerio.laomoney.android.model;

public class PayResultInfo extends BaseMsgEx {

    public PayResultInfoItem infos;

    public PayResultInfoItem getInfos() {
        return infos;
    }

    public void setInfos(PayResultInfoItem infos) {
        this.infos = infos;
    }
}
