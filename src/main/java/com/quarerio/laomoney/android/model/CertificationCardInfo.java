/*
 * Carries identity-verification data: one InfosBean holding a bank card number, phone number, ID
 * number and real name as plain strings.
 */
package com.quarerio.laomoney.android.model;

public class CertificationCardInfo extends BaseMsgEx {

    private InfosBean infos;

    public InfosBean getInfos() {
        return infos;
    }

    public void setInfos(InfosBean infos) {
        this.infos = infos;
    }

    /**
     * Static, so it can be created without an outer CertificationCardInfo. The parent links to it
     * only through the infos field. Its accessors store and return values unchanged.
     */
    public static class InfosBean {
        private String bankCard;
        private String cellPhone;
        private String idNum;
        private String realName;

        public String getBankCard() {
            return bankCard;
        }

        public void setBankCard(String bankCard) {
            this.bankCard = bankCard;
        }

        public String getCellPhone() {
            return cellPhone;
        }

        public void setCellPhone(String cellPhone) {
            this.cellPhone = cellPhone;
        }

        public String getIdNum() {
            return idNum;
        }

        public void setIdNum(String idNum) {
            this.idNum = idNum;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }
    }
}
