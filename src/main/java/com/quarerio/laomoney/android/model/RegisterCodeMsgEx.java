/*
 * Extends BaseMsgEx with an infos field holding one RegisterCodeInfo, which carries the
 * validataCode string.
 */
package com.quarerio.laomoney.android.model;

public class RegisterCodeMsgEx extends BaseMsgEx {
    private RegisterCodeInfo infos;

    public RegisterCodeInfo getInfos() {
        return infos;
    }

    public void setInfos(RegisterCodeInfo infos) {
        this.infos = infos;
    }
}
