/*
 * Stand-in for the cn.faury support library (not served anywhere): string checks.
 */
package cn.faury.android.library.common.util;

public class StringUtils {
    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }
}
