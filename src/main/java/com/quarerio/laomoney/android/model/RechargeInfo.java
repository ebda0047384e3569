/*
 * Extends BaseMsgEx with an infos field holding one RechargeInfoSub, which carries the flow id and
 * the channel list.
 */
package com.quarerio.laomoney.android.model;

public class RechargeInfo extends BaseMsgEx {
    private RechargeInfoSub infos;

    public RechargeInfoSub getInfos() {
        return infos;
    }

    public void setInfos(RechargeInfoSub infos) {
        this.infos = infos;
    }

}
