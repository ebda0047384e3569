/*
 * Extends BaseMsgEx with infos as a list of SubBankInfoItem entries. The list is stored as given
 * and is null until set.
 */
package com.quarerio.laomoney.android.model;

import java.util.List;

public class SubBankInfo extends BaseMsgEx {
    private List<SubBankInfoItem> infos;
    public List<SubBankInfoItem> getInfos() {
        return infos;
    }

    public void setInfos(List<SubBankInfoItem> infos) {
        this.infos = infos;
    }
}
