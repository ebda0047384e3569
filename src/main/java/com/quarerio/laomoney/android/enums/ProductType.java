/*
 * Names six product kinds, each tied to a distinct int code; fromCode maps a code back to its
 * constant.
 */
package com.quarerio.laomoney.android.enums;

public enum ProductType {
    /**
     * 普通标
     */
    ORDINARY(0),

    /**
     * 转让标
     */
    TRANSFER(6),
    /**
     * 限时标
     */
    TIME_LIMIT(1),
    /**
     * 预约标
     */
    APPOINTMENT(5),

    /**
     * 新手标
     */
    NEW_HAND(2),

    /**
     * 微信标
     */
    WECHAT(3);

    private final int code;

    ProductType(int code) {
        this.code = code;
    }


    /**
     * Scans values() in order; an unmatched code such as 4 returns null, so callers must check the
     * result.
     */
    public static ProductType fromCode(int code) {
        for (ProductType type : values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        return null;
    }

    public final int getCode() {
        return code;
    }

}
