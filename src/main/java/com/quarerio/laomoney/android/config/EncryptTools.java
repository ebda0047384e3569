/*
 * Loads a native library when the class is first initialised and exposes its MD5 function, which
 * takes a Context and string parts and returns a String.
 */
package com.quarerio.laomoney.android.config;

import android.content.Context;

public class EncryptTools {

    static {
        if ("release".equals("beta")) {
            System.loadLibrary("EncryptToolsBeta");
        } else {
            System.loadLibrary("EncryptTools");
        }
    }

    public static native String MD5(Context context, String[] params);

}
