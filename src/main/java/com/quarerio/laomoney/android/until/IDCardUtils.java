package com.quarerio.laomoney.android.until;

import android.text.TextUtils;

/**
 * Helpers for ID card numbers.
 */
public class IDCardUtils {

    /**
     * Masks an ID number for display: the first 4 and the last 4 characters stay, every one
     * between becomes "*", so "110101199003071234" gives "1101**********1234". Numbers of 8
     * characters or fewer are returned as they are; null gives "".
     */
    public static String getProtectedcard(String idNumber) {
        if (TextUtils.isEmpty(idNumber)) {
            return "";
        }
        if (idNumber.length() <= 8) {
            return idNumber;
        }
        StringBuilder sb = new StringBuilder(idNumber.substring(0, 4));
        for (int i = 4; i < idNumber.length() - 4; i++) {
            sb.append('*');
        }
        sb.append(idNumber.substring(idNumber.length() - 4));
        return sb.toString();
    }
}
