/*
 * Offers tag-and-message logging at four levels, each passing its text to write with a one-letter
 * level code (d, e, v or i).
 */
package com.quarerio.laomoney.android.config;

import android.os.Environment;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class FileLogger {
    /**
     * Set when the class loads: a LaoMoney/log folder under external storage, a file name, and a
     * time stamp pattern plus a date-only pattern, both using the China locale.
     */
    private static String logDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/LaoMoney/log/";
    private static String logFileName = "Log.txt";
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
            Locale.CHINA);
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.CHINA);

    public static void debug(String tag, String msg) {
        write(tag, msg, 'd');
    }

    public static void error(String tag, String msg) {
        write(tag, msg, 'e');
    }

    public static void verbose(String tag, String msg) {
        write(tag, msg, 'v');
    }

    public static void info(String tag, String msg) {
        write(tag, msg, 'i');
    }

    private static void write(String tag, String msg, char level) {
        // Writing to the log file is disabled in this build
    }
}
