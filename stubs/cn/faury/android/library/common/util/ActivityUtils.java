/*
 * Stand-in for the cn.faury support library (not served anywhere): starting and finishing activities.
 */
package cn.faury.android.library.common.util;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

public class ActivityUtils {
    public static void finishActivityWithAnim(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public static void startActivity(Activity activity, Class<? extends Activity> clazz, Map<String, Serializable> params) {
        activity.startActivity(intent(activity, clazz, params));
    }

    public static void startActivityForResult(Activity activity, int requestCode, Class<? extends Activity> clazz,
            Map<String, Serializable> params) {
        activity.startActivityForResult(intent(activity, clazz, params), requestCode);
    }

    private static Intent intent(Activity activity, Class<? extends Activity> clazz, Map<String, Serializable> params) {
        Intent intent = new Intent(activity, clazz);
        if (params != null) {
            for (Map.Entry<String, Serializable> param : params.entrySet()) {
                intent.putExtra(param.getKey(), param.getValue());
            }
        }
        return intent;
    }
}
