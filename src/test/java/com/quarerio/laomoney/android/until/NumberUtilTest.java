/*
 * Pins the strings NumberUtil hands to screens: money in a given pattern, and profit, rate and
 * tens values.
 */
package com.quarerio.laomoney.android.until;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberUtilTest {

    @Test
    public void formatsMoneyAsTheScreensAskForIt() {
        // 1234567.895 rounds to .90 at two places and is grouped in thousands.
        assertEquals("1,234,567.90", NumberUtil.getFormatMoney("1234567.895", "#,##0.00"));
        // Empty and null input both give zero in the pattern instead of failing.
        assertEquals("0.00", NumberUtil.getFormatMoney("", "#,##0.00"));
        assertEquals("0.00", NumberUtil.getFormatMoney(null, "#,##0.00"));
        // The .5 in 1234.5 rounds up, giving 1,235.
        assertEquals("1,235", NumberUtil.getFormatMoney("1234.5", "#,##0"));
        assertEquals("1234.50", NumberUtil.getFormatMoney("1234.5", "###0.00"));
    }

    @Test
    public void expectedProfitAndRates() {
        assertEquals("8.20", NumberUtil.calculateProfitNew("1000", "100", "0.82"));
        // A zero second argument gives 0.00.
        assertEquals("0.00", NumberUtil.calculateProfitNew("1000", "0", "0.82"));
        assertEquals("8.50", NumberUtil.getFormatRateMultiply("8.5", 2));
        // 0.95 comes back as 9.5, ten times larger.
        assertEquals("9.5", NumberUtil.getTensFormat("0.95", false));
    }
}
