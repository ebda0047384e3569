/*
 * Extends BaseMsgEx with infos as a list of RefundCalendarInfoItem entries. The list is stored as
 * given and is null until set.
 */
package com.quarerio.laomoney.android.model;

import java.util.List;

public class RefundCalendarInfo extends BaseMsgEx{

    private List<RefundCalendarInfoItem> infos;

    public List<RefundCalendarInfoItem> getInfos() {
        return infos;
    }

    public void setInfos(List<RefundCalendarInfoItem> infos) {
        this.infos = infos;
    }
}
