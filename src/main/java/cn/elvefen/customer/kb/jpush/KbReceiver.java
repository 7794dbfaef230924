/*
 * Dispatches JPush broadcast intents by their action string. Registration, custom-message,
 * rich-push and connection events are only logged. Notification-received and notification-opened
 * events hand the notification extras to the matching JavaScript callback of the current
 * MainActivity, if there is one. Opening a notification also brings MainActivity to the front,
 * carrying the original extras. All handling runs inside one try block, so any exception is logged
 * as a warning and the broadcast is otherwise dropped.
 */
package cn.elvefen.customer.kb.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.elvefen.customer.kb.AppApplication;
import cn.elvefen.customer.kb.MainActivity;
import cn.faury.android.library.common.util.StringUtils;
import cn.faury.android.library.xwalkview.bridge.client.JsCallback;
import cn.jpush.android.helper.Logger;

/**
 * Receives JPush broadcasts and forwards notification extras to the JS callbacks of MainActivity.
 */
public class KbReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The extras may be null; any getString or getInt call on a null bundle below throws,
            // and the catch block at the end then handles it.
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction());

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt returns 0 when the id extra is absent.
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

                // 1、先执行透传回调
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                // If no activity is current or it is not a MainActivity, nothing reaches JS.
                MainActivity mainActivity = AppApplication.mCurrentActivity instanceof MainActivity ? (MainActivity)AppApplication.mCurrentActivity : null;
                // Received notifications use the notify callback, while opened notifications
                // (below) use the separate click callback.
                JsCallback jsCallback = mainActivity == null ? null : mainActivity.getJpushNotifyCallback();
                if (jsCallback != null) {
                    String extra = bundle.getString("cn.jpush.android.EXTRA");
                    // Double quotes are replaced with single quotes before the text reaches JS, so
                    // {"id":"7"} arrives as {'id':'7'}. An empty extra is passed on unchanged.
                    jsCallback.apply(StringUtils.isNotEmpty(extra) ? extra.replaceAll("\"", "'") : extra);
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                MainActivity mainActivity = AppApplication.mCurrentActivity instanceof MainActivity ? (MainActivity)AppApplication.mCurrentActivity : null;
                // The JS click callback runs before MainActivity is started again below.
                JsCallback jsCallback = mainActivity == null ? null : mainActivity.getJpushNotifyClickCallback();
                if (jsCallback != null) {
                    String extra = bundle.getString("cn.jpush.android.EXTRA");
                    jsCallback.apply(StringUtils.isNotEmpty(extra) ? extra.replaceAll("\"", "'") : extra);
                }
                // 2、打开应用主界面
                Intent main = new Intent(context, MainActivity.class);
                main.putExtras(bundle);
                // NEW_TASK is needed because a receiver context is not an activity. CLEAR_TOP
                // finishes any activities above an existing MainActivity instead of stacking
                // another copy on top of them.
                main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(main);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            // Catching every exception keeps a missing bundle or a failing callback from
            // propagating out of onReceive; the event is simply lost.
            Logger.w(TAG, "[MyReceiver] " + e);
        }
    }

}
