/*
 * Base web-view activity that exposes BaseJsScope, or the subclass returned by getInjectClass, to
 * page JavaScript under the name "Activity". It also holds the JsCallback handles that the scope's
 * static handlers pass in through the setters, so native code can answer the page later. Those
 * handlers reach the setters through the current activity, so a callback is stored here only while
 * this activity is the current one. On every resume after the first, the general callback is
 * applied again.
 */
package cn.elvefen.customer.kb.common;

import cn.faury.android.library.common.helper.Logger;
import cn.faury.android.library.xwalkview.bridge.client.JsCallJava;
import cn.faury.android.library.xwalkview.bridge.client.JsCallback;
import cn.faury.android.library.xwalkview.bridge.client.JsCallbackException;

/**
 * 可自定义JsScope的webview 上层必须继承
 */
public abstract class BaseBridgeWebviewActivity extends BaseWebviewActivity {
	@Override
	public void doActivityBusiness() {
	}

	@Override
	protected void doCustomerDataAndListener() {

	}

	@Override
	protected JsCallJava getJsCallJava() {
		return new JsCallJava(getInjectName(), getInjectClass());
	}

	protected final String getInjectName() {
		return "Activity";
	}

	/**
	 * Override to inject a different scope class; getInjectName is final, so the JavaScript name
	 * stays fixed.
	 */
	protected Class<? extends BaseJsScope> getInjectClass() {
		return BaseJsScope.class;
	}

	private JsCallback jsCallback;//页面接收的JS调用的通用回掉
	private JsCallback scanCallback;//首页扫码回调
	private JsCallback bodyFatCallback;//首页体脂秤照明回调
	private JsCallback jpushNotifyCallback;//JPUSH消息回调
	private JsCallback jpushNotifyClickCallback;//JPUSH通知消息点击回调

	/**
	 * Counts onResume calls so that the one arriving with creation can be told apart from later
	 * returns.
	 */
	private int resumeCount = 0;

	public JsCallback getJsCallback() {
		return jsCallback;
	}

	public void setJsCallback(JsCallback jsCallback) {
		this.jsCallback = jsCallback;
	}

	public JsCallback getScanCallback() {
		return scanCallback;
	}

	public void setScanCallback(JsCallback scanCallback) {
		// Unlike the other setters, a null argument throws NullPointerException here because it is
		// dereferenced before being stored.
		scanCallback.setPermanent(true);
		this.scanCallback = scanCallback;
	}

	public JsCallback getBodyFatCallback() {
		return bodyFatCallback;
	}

	public void setBodyFatCallback(JsCallback bodyFatCallback) {
		this.bodyFatCallback = bodyFatCallback;
	}

	public JsCallback getJpushNotifyCallback() {
		return jpushNotifyCallback;
	}

	public void setJpushNotifyCallback(JsCallback jpushNotifyCallback) {
		this.jpushNotifyCallback = jpushNotifyCallback;
	}

	public JsCallback getJpushNotifyClickCallback() {
		return jpushNotifyClickCallback;
	}

	public void setJpushNotifyClickCallback(JsCallback jpushNotifyClickCallback) {
		this.jpushNotifyClickCallback = jpushNotifyClickCallback;
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeCount++;
		// With the first resume the count is 1 and nothing is applied; coming back later gives 2
		// or more, and the callback is applied with no arguments. A failure is only logged.
		if (resumeCount > 1) {
			try {
				if (getJsCallback() != null) {
					getJsCallback().apply();
				}
			} catch (JsCallbackException e) {
				Logger.e(TAG, "onResume: " + e.getMessage(), e);
			}
		}
	}
}
