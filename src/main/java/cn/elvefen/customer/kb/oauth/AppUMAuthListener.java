/*
 * Relays the outcome of a Umeng third-party login to the JavaScript callback held by the current
 * MainActivity. On success, the returned key/value map is turned into a JSONObject and passed to
 * that callback. On error or cancel, a long toast is shown and the callback is called with no
 * arguments, so the page learns the attempt ended without data. If the current activity is not a
 * MainActivity, or it holds no callback, each method only logs and toasts.
 */
package cn.elvefen.customer.kb.oauth;

import android.util.Log;
import android.widget.Toast;

import cn.elvefen.customer.kb.AppApplication;
import cn.elvefen.customer.kb.MainActivity;
import cn.faury.android.library.xwalkview.bridge.client.JsCallbackException;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUMAuthListener implements UMAuthListener {
    private static final String TAG = AppUMAuthListener.class.getCanonicalName();

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Log.d(TAG, "onStart: platform=" + platform.getName());
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        Log.d(TAG, "onComplete: platform=" + platform.getName() + ",data=" + data);
        if (AppApplication.mCurrentActivity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity)AppApplication.mCurrentActivity;
            if (mainActivity.getJsCallback() != null) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Each map entry becomes a string-valued JSON property, so {uid=42, name=A}
                    // yields {"uid":"42","name":"A"}.
                    for (Map.Entry<String, String> entry : data.entrySet()) {
                        jsonObject.put(entry.getKey(), entry.getValue());
                    }
                    mainActivity.getJsCallback().apply(jsonObject);
                } catch (JsCallbackException | JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        Log.d(TAG, "onError: platform=" + platform.getName() + ",action=" + action, t);
        // The toast uses the current activity as its context even when that activity is not a
        // MainActivity.
        Toast.makeText(AppApplication.mCurrentActivity, "第三方登录失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        if (AppApplication.mCurrentActivity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity)AppApplication.mCurrentActivity;
            if (mainActivity.getJsCallback() != null) {
                try {
                    // The callback is called with no arguments here and also in onCancel, so the
                    // JS side receives the same call for an error and for a cancel.
                    mainActivity.getJsCallback().apply();
                } catch (JsCallbackException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        Log.d(TAG, "onCancel: platform=" + platform.getName() + ",action=" + action);
        Toast.makeText(AppApplication.mCurrentActivity, "第三方登录取消", Toast.LENGTH_LONG).show();
        if (AppApplication.mCurrentActivity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity)AppApplication.mCurrentActivity;
            if (mainActivity.getJsCallback() != null) {
                try {
                    mainActivity.getJsCallback().apply();
                } catch (JsCallbackException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
