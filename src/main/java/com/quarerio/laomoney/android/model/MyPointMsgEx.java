/*
 * Response model that adds a MyPointInfo payload, null until set, to the fields inherited from
 * BaseMsgEx.
 */
package com.quarerio.laomoney.android.model;

public class MyPointMsgEx extends BaseMsgEx {

    private MyPointInfo infos;

    public MyPointInfo getInfos() {
        return infos;
    }

    public void setInfos(MyPointInfo infos) {
        this.infos = infos;
    }
}
