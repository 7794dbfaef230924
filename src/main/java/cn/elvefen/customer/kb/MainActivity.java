/*
 * Shows the start page in the bridge web view, offers a panel for loading a typed address, and
 * answers page calls for the body-fat scale, third-party login and sharing. Scale events from the
 * base class (onDeviceFound, onMeasured) are turned into JSONObjects and sent to the page
 * callbacks from getScanCallback and getBodyFatCallback. Share outcomes go to getJsCallback. The
 * bound scale's JSON lives in shared preferences under the BaseJsScope keys: connect writes it,
 * and doActivityBusiness reads its address to reconnect at start. Every delivery to the page
 * passes through apply.
 */
package cn.elvefen.customer.kb;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.elvefen.customer.kb.common.BaseBridgeWebviewActivity;
import cn.elvefen.customer.kb.common.BaseJsScope;
import cn.elvefen.customer.kb.oauth.AppUMAuthListener;
import cn.faury.android.library.common.helper.Logger;
import cn.faury.android.library.common.util.SharedPreferencesUtils;
import cn.faury.android.library.common.util.StringUtils;
import cn.faury.android.library.xwalkview.bridge.client.JsCallback;
import cn.faury.android.library.xwalkview.bridge.client.JsCallbackException;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页：H5页面、体脂秤、第三方登录与分享
 */
public class MainActivity extends BaseBridgeWebviewActivity {
	@BindView(R.id.activity_main_test)
	LinearLayout testLayout;
	@BindView(R.id.activity_main_url)
	EditText editText;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	public void doActivityBusiness() {
		// The page is loaded before the reconnect attempt, so a bad stored value that throws below
		// still leaves the page showing.
		webview.load(getString(R.string.start_page_url), null);
		// 重新连接已绑定的体脂秤
		try {
			// The default "{}" makes optString("address") return "" when no scale is bound, so
			// isNotEmpty skips connecting. Stored text that is not JSON throws JSONException,
			// which is only logged.
			String address = new JSONObject(SharedPreferencesUtils.get(this, BaseJsScope.SP_DB_NAME,
					BaseJsScope.SP_KEY_I_WEIGHT_INFO, "{}")).optString("address");
			if (StringUtils.isNotEmpty(address)) {
				startConnect(address);
			}
		} catch (JSONException e) {
			Logger.e(TAG, "doActivityBusiness: " + e.getMessage(), e);
		}
	}

	@OnClick(R.id.activity_main_load)
	void onLoadClick() {
		// Whatever text is typed is loaded as it stands, with no check that it is a URL.
		webview.load(editText.getText().toString(), null);
	}

	@OnClick(R.id.activity_main_hide)
	void onHideClick() {
		testLayout.setVisibility(View.GONE);
	}

	/**
	 * 开始扫描体脂秤
	 */
	public void scan() {
		startScan();
	}

	/**
	 * 停止扫描体脂秤
	 */
	public void stop() {
		stopScan();
	}

	/**
	 * 绑定并连接体脂秤
	 */
	public void connect(JSONObject device) {
		// Scanning is stopped first so found devices stop reaching the scan callback once a scale
		// is chosen.
		stopScan();
		// The whole device JSON is kept, not just the address, because doActivityBusiness reads
		// "address" from it at the next start.
		SharedPreferencesUtils.save(this, BaseJsScope.SP_DB_NAME, BaseJsScope.SP_KEY_I_WEIGHT_INFO, device.toString());
		// If the object has no "address", optString gives "" and the connect is still attempted
		// with it.
		startConnect(device.optString("address"));
	}

	/**
	 * 同步用户信息到体脂秤
	 */
	public void syncUser(JSONObject user) {
		syncUserInfo(user);
	}

	@Override
	public void onDeviceFound(String name, String address, boolean isBright, int rssi, byte[] specificData,
			int deviceType) {
		try {
			JSONObject device = new JSONObject();
			device.put("name", name);
			device.put("address", address);
			device.put("isBright", isBright);
			device.put("rssi", rssi);
			// JSONObject.wrap turns the byte array into a JSONArray of signed values. For example,
			// bytes {-68, 10} become [-68,10].
			device.put("specificData", JSONObject.wrap(specificData));
			device.put("deviceType", deviceType);
			// Until the page starts a scan there is no scan callback, so apply drops the device
			// and nothing reaches the page.
			apply(getScanCallback(), device);
		} catch (JSONException e) {
			Logger.e(TAG, "onDeviceFound: " + e.getMessage(), e);
		}
	}

	@Override
	public void onMeasured(Map<String, Object> values) {
		// The map's entries become the JSON fields. For example, weight=60.5 reaches the page as
		// {"weight":60.5}.
		apply(getBodyFatCallback(), new JSONObject(values));
	}

	public void onLoginWeixinClick() {
		login(SHARE_MEDIA.WEIXIN);
	}

	public void onLoginQQClick() {
		login(SHARE_MEDIA.QQ);
	}

	public void onLoginSinaClick() {
		login(SHARE_MEDIA.SINA);
	}

	private void login(SHARE_MEDIA platform) {
		// The login result does not come back here. AppUMAuthListener receives it.
		UMShareAPI.get(this).getPlatformInfo(this, platform, new AppUMAuthListener());
	}

	public void onShare(String title, String imageUrl) {
		// The title is sent as the share text, and the image address is wrapped as a UMImage.
		share(new ShareAction(this).withText(title).withMedia(new UMImage(this, imageUrl)));
	}

	public void onShareH5(String url, String title, String imageUrl, String description) {
		UMWeb web = new UMWeb(url);
		web.setTitle(title);
		web.setThumb(new UMImage(this, imageUrl));
		web.setDescription(description);
		share(new ShareAction(this).withMedia(web));
	}

	private void share(ShareAction action) {
		// Only these three platforms are offered, and shareListener is attached so every outcome
		// is passed to shareResult.
		action.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA).setCallback(shareListener).open();
	}

	/**
	 * 分享结果通过registerNativeSelfCallback注册的回调返回页面
	 */
	private final UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
			Logger.d(TAG, "share onStart: " + platform.getName());
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			shareResult(platform, "success");
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			shareResult(platform, "error");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			shareResult(platform, "cancel");
		}
	};

	/**
	 * Builds the result from the platform name and status. For example, WEIXIN with "error"
	 * becomes {"platform":"weixin","status":"error"}.
	 */
	private void shareResult(SHARE_MEDIA platform, String status) {
		try {
			JSONObject result = new JSONObject();
			result.put("platform", platform.getName());
			result.put("status", status);
			apply(getJsCallback(), result);
		} catch (JSONException e) {
			Logger.e(TAG, "shareResult: " + e.getMessage(), e);
		}
	}

	/**
	 * The values become the callback's arguments. A null callback means the page registered none,
	 * so nothing is sent. A JsCallbackException is logged and not rethrown.
	 */
	private void apply(JsCallback callback, Object... values) {
		if (callback != null) {
			try {
				callback.apply(values);
			} catch (JsCallbackException e) {
				Logger.e(TAG, "apply: " + e.getMessage(), e);
			}
		}
	}
}
