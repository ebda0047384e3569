/*
 * Extends BaseMsgEx with one infos field that holds its payload as a plain string, not a nested
 * object.
 */
package com.quarerio.laomoney.android.model;

public class ReChargeStatusMsgEx extends BaseMsgEx {
    private String infos;

    public String getInfos() {
        return infos;
    }

    public void setInfos(String infos) {
        this.infos = infos;
    }

}
