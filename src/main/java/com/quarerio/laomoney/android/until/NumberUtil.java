package com.quarerio.laomoney.android.until;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formatting of amounts and rates that the server sends as numeric strings. A value that is null,
 * empty or not a number counts as 0. Rounding is half up.
 */
public class NumberUtil {

    private static final BigDecimal TEN = BigDecimal.TEN;
    private static final BigDecimal TEN_THOUSAND = new BigDecimal("10000");

    /**
     * Parses value, giving 0 for null, empty or non-numeric text.
     */
    private static BigDecimal toDecimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String format(BigDecimal value, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * Formats an amount with a DecimalFormat pattern, e.g. ("1234.5", "#,##0.00") gives
     * "1,234.50" and ("1234.5", "#,##0") gives "1,235".
     */
    public static String getFormatMoney(String value, String pattern) {
        return format(toDecimal(value), pattern);
    }

    /**
     * Formats a rate given in percent with exactly scale decimals, e.g. ("8.5", 1) gives "8.5"
     * and ("8.5", 2) gives "8.50".
     */
    public static String getFormatRateMultiply(String rate, int scale) {
        return toDecimal(rate).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Expected interest of an amount when the product pays interest on every principal (for
     * example 0.82 on 100): amount * interest / principal, with 2 decimals. A principal of 0 gives
     * "0.00".
     */
    public static String calculateProfitNew(String amount, String principal, String interest) {
        BigDecimal base = toDecimal(principal);
        if (base.signum() == 0) {
            return "0.00";
        }
        return toDecimal(amount).multiply(toDecimal(interest))
                .divide(base, 2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A discount ratio written in tenths, as a Chinese discount is read: "0.95" gives "9.5" and
     * "0.9" gives "9". With keepOneDecimal the tenths digit is always shown ("9.0"). 0 gives "0"
     * (or "0.0").
     */
    public static String getTensFormat(String ratio, boolean keepOneDecimal) {
        return format(toDecimal(ratio).multiply(TEN), keepOneDecimal ? "0.0" : "0.#");
    }

    /**
     * An amount in yuan for a short label: from 10000 on it is shown in units of ten thousand
     * ("150000" gives "15万元", "12500" gives "1.25万元"), below that as it is ("5000" gives
     * "5000元"), with at most 2 decimals.
     */
    public static String getTenThousandFormat(String amount) {
        BigDecimal value = toDecimal(amount);
        if (value.abs().compareTo(TEN_THOUSAND) >= 0) {
            return format(value.divide(TEN_THOUSAND), "0.##") + "万元";
        }
        return format(value, "0.##") + "元";
    }
}
