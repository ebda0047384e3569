/*
 * Response model whose InfosBean payload carries three String amounts: a fee percentage, a fee
 * amount and a total.
 */
package com.quarerio.laomoney.android.model;

public class OutMoneyPlanInitInfo extends BaseMsgEx {


    private InfosBean infos;

    public InfosBean getInfos() {
        return infos;
    }

    public void setInfos(InfosBean infos) {
        this.infos = infos;
    }

    /**
     * A plain holder. Nothing here computes or checks one value from another, so any relation
     * between the fee and the total has to be handled by the caller.
     */
    public static class InfosBean {

        private String exitFeePercent;
        private String exitFeeRateAmt;
        private String totalAmt;

        public String getExitFeePercent() {
            return exitFeePercent;
        }

        public String getExitFeeRateAmt() {
            return exitFeeRateAmt;
        }

        public String getTotalAmt() {
            return totalAmt;
        }

        public void setExitFeePercent(String exitFeePercent) {
            this.exitFeePercent = exitFeePercent;
        }

        public void setExitFeeRateAmt(String exitFeeRateAmt) {
            this.exitFeeRateAmt = exitFeeRateAmt;
        }

        public void setTotalAmt(String totalAmt) {
            this.totalAmt = totalAmt;
        }
    }
}
