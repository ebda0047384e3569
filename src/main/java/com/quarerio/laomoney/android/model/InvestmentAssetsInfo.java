/*
 * Wraps one InvestmentAssetsInfoList under infos, with plain accessors and no logic.
 */
package com.quarerio.laomoney.android.model;

public class InvestmentAssetsInfo extends BaseMsgEx {
    private InvestmentAssetsInfoList infos;

    public InvestmentAssetsInfoList getInfos() {
        return infos;
    }

    public void setInfos(InvestmentAssetsInfoList infos) {
        this.infos = infos;
    }
}
