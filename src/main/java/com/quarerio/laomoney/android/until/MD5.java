package com.quarerio.laomoney.android.until;

/**
 * MD5 of a text as lowercase hex, the same digest as MD5Utils.MD5. Used for the serial number of
 * a payment and for the sign of a pay request.
 */
public class MD5 {

    public static String MD5Encode(String origin) {
        return MD5Utils.MD5(origin);
    }
}
