// Stand-in for KLog (com.socks.library), which no registry serves: a logger that writes to
// android.util.Log under the tag "KLog", each message led by the calling file, line and method.
package com.socks.library;

import android.util.Log;

public class KLog {
    private static final String TAG = "KLog";

    public static void d(Object msg) {
        Log.d(TAG, where() + msg);
    }

    /** The caller of the public method, as "[(File.java:12)#method] ". */
    private static String where() {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        return "[(" + caller.getFileName() + ":" + caller.getLineNumber() + ")#" + caller.getMethodName() + "] ";
    }
}
