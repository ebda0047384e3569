/*
 * Extends BaseMsgEx with infos holding one RiskTestInfoItem, an inner class made of a flag string
 * and a URL string.
 */
package com.quarerio.laomoney.android.model;

public class RiskTestInfo extends BaseMsgEx{
    private RiskTestInfoItem infos;

    public RiskTestInfoItem getInfos() {
        return infos;
    }

    public void setInfos(RiskTestInfoItem infos) {
        this.infos = infos;
    }

    /**
     * This is a non-static inner class, so a direct instance needs an enclosing RiskTestInfo, as
     * in outer.new RiskTestInfoItem(). Both of its fields start null.
     */
    public class RiskTestInfoItem{
        private String riskFlag;
        private String riskUrl;

        public String getRiskFlag() {
            return riskFlag;
        }

        public String getRiskUrl() {
            return riskUrl;
        }

        public void setRiskFlag(String riskFlag) {
            this.riskFlag = riskFlag;
        }

        public void setRiskUrl(String riskUrl) {
            this.riskUrl = riskUrl;
        }
    }
}
