/*
 * Wraps one GetPayInfoItem in a public field, so callers can use the field directly or go through
 * the accessors.
 */
package com.quarerio.laomoney.android.model;

public class GetPayInfo extends BaseMsgEx {
    public GetPayInfoItem infos;

    public GetPayInfoItem getInfos() {
        return infos;
    }

    public void setInfos(GetPayInfoItem infos) {
        this.infos = infos;
    }
}
