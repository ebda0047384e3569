/*
 * Response model whose PayCouponInfoItem payload is a public field, so code can read or replace it
 * directly as well as through the accessors.
 */
package com.quarerio.laomoney.android.model;

public class PayCouponInfo extends BaseMsgEx {

    public PayCouponInfoItem infos;

    public PayCouponInfoItem getInfos() {
        return infos;
    }

    public void setInfos(PayCouponInfoItem infos) {
        this.infos = infos;
    }
}
