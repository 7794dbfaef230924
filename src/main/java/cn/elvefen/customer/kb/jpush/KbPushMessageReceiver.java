/*
 * Lets the base JPush receiver handle each custom pass-through message first, then writes the
 * message text to the info log under the shared JIGUANG tag.
 */
package cn.elvefen.customer.kb.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Custom message receiver: logs the content of JPush custom messages.
 */
public class KbPushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Log.i(TAG, customMessage.message);
    }
}
