/*
 * Stand-in for the cn.faury support library (not served anywhere): string values in a named
 * SharedPreferences file; saving null removes the key.
 */
package cn.faury.android.library.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    public static void save(Context context, String file, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        (value == null ? editor.remove(key) : editor.putString(key, value)).apply();
    }

    public static String get(Context context, String file, String key, String defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
