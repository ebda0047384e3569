/*
 * Wraps a single InterestTicketInfo page under infos, with plain accessors and no logic.
 */
package com.quarerio.laomoney.android.model;

/**
 * 加息券返回信息扩展信息
 *
 */

public class InterestTicketsInfoMsgEx extends BaseMsgEx {
    private InterestTicketInfo infos;

    public InterestTicketInfo getInfos() {
        return infos;
    }

    public void setInfos(InterestTicketInfo infos) {
        this.infos = infos;
    }
}
