/*
 * Extends BaseMsgEx with infos as a list of SupportBankInfoItem entries. The list is stored as
 * given and is null until set.
 */
package com.quarerio.laomoney.android.model;

import java.util.List;

public class SupportBankInfo extends BaseMsgEx {
    private List<SupportBankInfoItem> infos;

    public List<SupportBankInfoItem> getInfos() {
        return infos;
    }

    public void setInfos(List<SupportBankInfoItem> infos) {
        this.infos = infos;
    }
}
