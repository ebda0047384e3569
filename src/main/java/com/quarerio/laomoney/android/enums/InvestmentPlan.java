/*
 * Lists two investment plans, each pairing a string code, returned by getCode, with a display
 * title.
 */
package com.quarerio.laomoney.android.enums;

public enum InvestmentPlan {

    /**
     * 智投宝计划
     */
    ZHITOUBAO("4", "智投宝"),

    /**
     * 散标计划
     */
    SANBIAO("3", "散标");

    InvestmentPlan(String code, String title) {
        this.code = code;
        this.title = title;
    }

    private String code;

    private String title;

    public String getCode() {
        return code;
    }
}
