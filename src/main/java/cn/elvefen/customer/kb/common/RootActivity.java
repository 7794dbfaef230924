/*
 * Base activity for the app's screens, built on the BLE profile service activity. onCreate closes
 * a duplicate launcher entry, onResume and onActivityResult record this activity as the app's
 * current one, and key handling goes through the overridable doOnKeyDown before the system
 * default. The rest are thin helpers for starting activities with parameter maps, finishing with
 * animation, hiding the keyboard and running work on a new thread.
 */
package cn.elvefen.customer.kb.common;

import aicare.net.cn.iweightlibrary.bleprofile.BleProfileServiceReadyActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.elvefen.customer.kb.AppApplication;
import cn.faury.android.library.common.util.ActivityUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * RootActivity
 * 其他Activity的基类
 */
public abstract class RootActivity extends BleProfileServiceReadyActivity {

    /**
     * Uses the runtime class name, so each subclass logs under its own name.
     */
    protected final String TAG = this.getClass().getName();
    protected Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When a launcher tap (MAIN action with LAUNCHER category) starts this activity on top of
        // an existing task, it finishes at once so the existing task is shown instead of a second
        // copy.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also set in onActivityResult, since a result can arrive just before the activity comes
        // back to the front.
        AppApplication.mCurrentActivity = this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppApplication.mCurrentActivity = this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // doOnKeyDown gets first refusal; only when it returns false does the system handle the
        // key.
        return doOnKeyDown(keyCode) || super.onKeyDown(keyCode, event);
    }

    public boolean doOnKeyDown(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed here and finishes with the exit animation rather than the default
            // back behaviour.
            ActivityUtils.finishActivityWithAnim(this);
            return true;
        }

        return false;
    }

    public void hiddenInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * The thread is started before it is returned, so the caller can join or interrupt it but must
     * not start it again.
     */
    public Thread startInThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.start();
        return thread;
    }

    public void startActivity(Class<? extends Activity> clazz, Map<String, Serializable> params) {
        ActivityUtils.startActivity(this, clazz, params);
    }

    public void startActivityForResult(int requestCode, Class<? extends Activity> clazz, Map<String, Serializable> params) {
        ActivityUtils.startActivityForResult(this, requestCode, clazz, params);
    }

    public void finishActivityWithAnim() {
        ActivityUtils.finishActivityWithAnim(this);
    }
}
