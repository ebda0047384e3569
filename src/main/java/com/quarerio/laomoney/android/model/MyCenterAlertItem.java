/*
 * Response model that pairs the fields inherited from BaseMsgEx with one nested InfosBean payload.
 * InfosBean is a plain holder with no logic: each getter returns its field as stored, and each
 * setter overwrites it without any check.
 */
package com.quarerio.laomoney.android.model;

public class MyCenterAlertItem extends BaseMsgEx {


    /**
     * Stays null until setInfos is called, so callers must null-check getInfos before reading from
     * it.
     */
    private InfosBean infos;

    public InfosBean getInfos() {
        return infos;
    }

    public void setInfos(InfosBean infos) {
        this.infos = infos;
    }

    /**
     * Static nested class, so an instance can be built on its own without an outer
     * MyCenterAlertItem.
     */
    public static class InfosBean {

        private String alertDate;
        /**
         * The int fields read 0 when never set, and that 0 looks the same as an explicit 0. The
         * String fields start as null.
         */
        private int isEmployees;
        private int layerStatus;
        private int productLevelAds;
        private int productLevelAlert;
        private String shareUrl;
        private String signUrl;
        /**
         * Kept as a String, so any arithmetic needs a parse by the caller, and a null or malformed
         * value fails at that point.
         */
        private String totalInterest;
        private int windowStatus;

        public String getAlertDate() {
            return alertDate;
        }

        public int getIsEmployees() {
            return isEmployees;
        }

        public int getLayerStatus() {
            return layerStatus;
        }

        public int getProductLevelAds() {
            return productLevelAds;
        }

        public int getProductLevelAlert() {
            return productLevelAlert;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getSignUrl() {
            return signUrl;
        }

        public String getTotalInterest() {
            return totalInterest;
        }

        public int getWindowStatus() {
            return windowStatus;
        }

        public void setAlertDate(String alertDate) {
            this.alertDate = alertDate;
        }

        public void setIsEmployees(int isEmployees) {
            this.isEmployees = isEmployees;
        }

        public void setLayerStatus(int layerStatus) {
            this.layerStatus = layerStatus;
        }

        public void setProductLevelAds(int productLevelAds) {
            this.productLevelAds = productLevelAds;
        }

        public void setProductLevelAlert(int productLevelAlert) {
            this.productLevelAlert = productLevelAlert;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setSignUrl(String signUrl) {
            this.signUrl = signUrl;
        }

        public void setTotalInterest(String totalInterest) {
            this.totalInterest = totalInterest;
        }

        public void setWindowStatus(int windowStatus) {
            this.windowStatus = windowStatus;
        }


    }

}
