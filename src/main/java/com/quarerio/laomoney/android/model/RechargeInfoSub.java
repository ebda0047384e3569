/*
 * Groups a flow id, a list of RechargeInfoItem channels and an agreement URL string. All three
 * start null and change only through the setters.
 */
package com.quarerio.laomoney.android.model;

import java.util.List;

public class RechargeInfoSub {
    private String flowId;
    /**
     * The list reference is stored and returned exactly as given, so a change made through either
     * reference is seen by both.
     */
    private List<RechargeInfoItem> channels;
    private String tppAgreementUrl;

    public List<RechargeInfoItem> getChannels() {
        return channels;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getTppAgreementUrl() {
        return tppAgreementUrl;
    }

    public void setChannels(List<RechargeInfoItem> channels) {
        this.channels = channels;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setTppAgreementUrl(String tppAgreementUrl) {
        this.tppAgreementUrl = tppAgreementUrl;
    }

}
