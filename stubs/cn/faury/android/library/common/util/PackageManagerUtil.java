/*
 * Stand-in for the cn.faury support library (not served anywhere): the app's version and permissions.
 */
package cn.faury.android.library.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageManagerUtil {
    /** @return the package's versionName, or "" when the package is not found */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
