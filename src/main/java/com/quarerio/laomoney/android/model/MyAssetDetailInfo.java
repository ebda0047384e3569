/*
 * Models an asset detail response. Its infos field holds an InfosBean with the account balance,
 * the total asset and a list of per-product AssetListBean entries. The data goes from this outer
 * object through InfosBean into each list entry, and every level is reached by plain getters.
 * Amounts are strings, while productType and tagColor are ints. Nothing here computes a total, so
 * totalAsset and each totalPrincipalInterest are stored as given.
 */
package com.quarerio.laomoney.android.model;

import java.util.List;

public class MyAssetDetailInfo  extends BaseMsgEx{

    private InfosBean infos;

    public InfosBean getInfos() {
        return infos;
    }

    public void setInfos(InfosBean infos) {
        this.infos = infos;
    }

    /**
     * Declared static, so it can be created without a MyAssetDetailInfo instance.
     */
    public static class InfosBean {

        /**
         * Held as text like the other amounts. The class does not check it against totalAsset.
         */
        private String accountBalance;
        private String totalAsset;
        /**
         * Returned by reference from getAssetList, so changes to the list through it change this
         * object. It is null unless set.
         */
        private List<AssetListBean> assetList;

        public String getAccountBalance() {
            return accountBalance;
        }

        public void setAccountBalance(String accountBalance) {
            this.accountBalance = accountBalance;
        }

        public String getTotalAsset() {
            return totalAsset;
        }

        public void setTotalAsset(String totalAsset) {
            this.totalAsset = totalAsset;
        }

        public List<AssetListBean> getAssetList() {
            return assetList;
        }

        public void setAssetList(List<AssetListBean> assetList) {
            this.assetList = assetList;
        }

        /**
         * Also static, so each list entry can be created on its own.
         */
        public static class AssetListBean {

            /**
             * The field, getter and setter all use this spelling. Any renaming has to change all
             * three together.
             */
            private String interset;
            private String principal;
            private String productName;
            /**
             * A primitive int, so an entry that never had it set reads 0.
             */
            private int productType;
            /**
             * A primitive int defaulting to 0. Nothing in this class maps it to a colour.
             */
            private int tagColor;
            /**
             * Not computed from principal and interset here. It is stored as set and can differ
             * from their sum.
             */
            private String totalPrincipalInterest;

            public String getInterset() {
                return interset;
            }

            public void setInterset(String interset) {
                this.interset = interset;
            }

            public String getPrincipal() {
                return principal;
            }

            public void setPrincipal(String principal) {
                this.principal = principal;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public int getProductType() {
                return productType;
            }

            public void setProductType(int productType) {
                this.productType = productType;
            }

            public int getTagColor() {
                return tagColor;
            }

            public void setTagColor(int tagColor) {
                this.tagColor = tagColor;
            }

            public String getTotalPrincipalInterest() {
                return totalPrincipalInterest;
            }

            public void setTotalPrincipalInterest(String totalPrincipalInterest) {
                this.totalPrincipalInterest = totalPrincipalInterest;
            }
        }
    }
}
