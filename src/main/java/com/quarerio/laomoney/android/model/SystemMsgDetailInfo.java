/*
 * Extends BaseMsgEx with an infos field holding a single SystemMsgInfoItem object rather than a
 * list. It is null until set.
 */
package com.quarerio.laomoney.android.model;

public class SystemMsgDetailInfo extends BaseMsgEx {
    private SystemMsgInfoItem infos;

    public SystemMsgInfoItem getInfos() {
        return infos;
    }

    public void setInfos(SystemMsgInfoItem infos) {
        this.infos = infos;
    }
}
