/*
 * Extends BaseMsgEx with an infos field of type RegisterInfo, which itself declares no fields.
 */
package com.quarerio.laomoney.android.model;

public class RegisterMsgEx extends BaseMsgEx {
    private RegisterInfo infos;

    public RegisterInfo getInfos() {
        return infos;
    }

    public void setInfos(RegisterInfo infos) {
        this.infos = infos;
    }

}
