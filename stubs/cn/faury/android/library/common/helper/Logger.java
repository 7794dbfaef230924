/*
 * Stand-in for the cn.faury support library (not served anywhere): logging on android.util.Log.
 */
package cn.faury.android.library.common.helper;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
