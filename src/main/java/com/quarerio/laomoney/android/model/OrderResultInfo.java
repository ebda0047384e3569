/*
 * Response model that adds an OrderResultInfoItem payload, null until set, to the fields inherited
 * from BaseMsgEx.
 */
package com.quarerio.laomoney.android.model;

public class OrderResultInfo extends BaseMsgEx {

    private OrderResultInfoItem infos;

    public OrderResultInfoItem getInfos() {
        return infos;
    }

    public void setInfos(OrderResultInfoItem infos) {
        this.infos = infos;
    }
}
