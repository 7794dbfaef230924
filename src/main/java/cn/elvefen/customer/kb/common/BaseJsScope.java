/*
 * Static handlers that page JavaScript calls through the bridge, each receiving the calling
 * XWalkView, the JSON arguments and a JsCallback for replies. Most act through
 * AppApplication.mCurrentActivity: handlers for scanning, sharing, login and push act only when
 * that activity is a MainActivity, and otherwise do nothing. Storage handlers keep JSON text in
 * the "KB" shared preferences under fixed keys. A callback is either answered at once
 * (getLoginInfo, getVersionNo) or stored on the activity through its setters so that native events
 * can answer it later.
 */
package cn.elvefen.customer.kb.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import cn.elvefen.customer.kb.AppApplication;
import cn.elvefen.customer.kb.MainActivity;
import cn.elvefen.customer.kb.bean.LoginType;
import cn.elvefen.customer.kb.util.ToastUtils;
import cn.faury.android.library.common.http.HttpRequest;
import cn.faury.android.library.common.util.PackageManagerUtil;
import cn.faury.android.library.common.util.SharedPreferencesUtils;
import cn.faury.android.library.xwalkview.bridge.client.JsCallback;
import cn.faury.android.library.xwalkview.bridge.client.JsCallbackException;
import cn.jpush.android.api.JPushInterface;

import java.io.File;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xwalk.core.XWalkView;

public class BaseJsScope {
	/**
	 * The preference file name and the keys shared by the storage handlers below.
	 */
	public static final String SP_DB_NAME = "KB";
	public static final String SP_KEY_LOGIN_INFO = "LoginInfo";
	public static final String SP_KEY_I_WEIGHT_INFO = "IWeightInfo";


	/**
	 * H5->客户端日志
	 */
	public static void log(XWalkView view, JSONObject jsonObject, JsCallback jsCallback) {
		// A missing "message" key is logged as a bridge error instead of being thrown.
		try {
			Log.i("BaseJsScope Log-->", jsonObject.getString("message"));
		} catch (JSONException e) {
			Log.i("BaseJsScope", "Log桥接异常:" + e.getMessage());
		}
	}

	public static void registerNativeSelfCallback(XWalkView view, JSONObject jsonObject, JsCallback jsCallback) {
		// Stores the callback as the activity's general callback, which BaseBridgeWebviewActivity
		// applies again on each later resume. A newer registration replaces the previous one, and
		// nothing is stored unless the current activity is a bridge activity.
		if (AppApplication.mCurrentActivity instanceof BaseBridgeWebviewActivity) {
			((BaseBridgeWebviewActivity) AppApplication.mCurrentActivity).setJsCallback(jsCallback);
		}
	}

	/**
	 * H5->客户端 返回上一页
	 */
	public static void goBack(XWalkView view, JSONObject jsonObject, JsCallback jsCallback) {
		Log.i("BaseJsScope", "goBack");
		// Finishes the activity that owns this web view, which need not be the current activity.
		if (view.getContext() instanceof Activity) {
			((Activity) view.getContext()).finish();
		}
	}

	/**
	 * H5->客户端 缓存登录信息
	 */
	public static void setLoginInfo(XWalkView view, JSONObject jsonObject, JsCallback jsCallback) {
		Log.i("BaseJsScope", "setLoginInfo: jsonObject = " + jsonObject);
		// A null argument is saved as null instead of being dereferenced; otherwise the whole
		// object is stored as its JSON text.
		if (jsonObject == null) {
			SharedPreferencesUtils.save(AppApplication.mCurrentActivity, SP_DB_NAME, SP_KEY_LOGIN_INFO, null);
		} else {
			SharedPreferencesUtils.save(AppApplication.mCurrentActivity, SP_DB_NAME, SP_KEY_LOGIN_INFO, jsonObject.toString());
		}
	}

	/**
	 * H5->客户端 获取已缓存的登录信息
	 */
	public static void getLoginInfo(XWalkView view, JSONObject jsonObject, JsCallback jsCallback) {
		Log.i("BaseJsScope", "getLoginInfo");
		// Without a callback there is nothing to answer, so the read is skipped entirely.
		if (jsCallback != null) {
			try {
				// Defaults to "{}", so a page with no saved login receives an empty object instead
				// of a parse error.
				String json = SharedPreferencesUtils.get(AppApplication.mCurrentActivity, SP_DB_NAME, SP_KEY_LOGIN_INFO, "{}");
				jsCallback.apply(new JSONObject(json));
			} catch (JsCallbackException | JSONException e) {
				Log.i("BaseJsScope", "getLoginInfo桥接异常:" + e.getMessage());
			}
		}
	}

	/**
	 * H5->客户端 获取已绑定的体脂秤信息
	 */
	public static void getIWeightInfo(XWalkView view, JSONObject jsonObject, JsCallback jsCallback) {
		Log.i("BaseJsScope", "getIWeightInfo");
		// Reads nothing from storage here; it only stores the callback on MainActivity.
		if (AppApplication.mCurrentActivity instanceof MainActivity) {
			((MainActivity) AppApplication.mCurrentActivity).setBodyFatCallback(jsCallback);
		}
	}

	/**
	 * 生成测试用的体脂秤数据并保存到本地
	 */
	private static void makeTestData() {
		// Builds one fixed device record and saves its JSON text under the I-Weight key, replacing
		// whatever was stored there.
		JSONObject testData = new JSONObject();
		try {
			testData.put("name", "");
			testData.put("address", "B4:C1:01:B6:B5:84");
			testData.put("isBright", true);
			testData.put("rssi", -91);
			testData.put("specificData", new byte[]{-68, 10, 9, -48, -91, 92, 78, -47, 90, 56, -37, -124, -75, -74, 1, -63});
			testData.put("deviceType", 15);

			SharedPreferencesUtils.save(AppApplication.mCurrentActivity, SP_DB_NAME, SP_KEY_I_WEIGHT_INFO, testData.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * H5->客户端 开始扫描
	 */
	public static void startScan(XWalkView view, JSONObject jsonObject, JsCallback jsCallback) {
		Log.i("BaseJsScope", "startScan");
		// The callback is stored before scan() starts, so results from the scan can reach it;
		// setScanCallback marks it permanent.
		if (AppApplication.mCurrentActivity instanceof MainActivity) {
			((MainActivity) AppApplication.mCurrentActivity).setScanCallback(jsCallback);
			((MainActivity) AppApplication.mCurrentActivity).scan();
		}
	}

	/**
	 * H5->客户端 停止扫描
	 */
	public static void stopScan(XWalkView view, JSONObject jsonObject, JsCallback jsCallback) {
		Log.i("BaseJsScope", "stopScan");
		if (AppApplication.mCurrentActivity instanceof MainActivity) {
			((MainActivity) AppApplication.mCurrentActivity).stop();
		}
	}

	/**
	 * H5->客户端 连接设备
	 */
	public static void connect(XWalkView view, JSONObject jsonObject, JsCallback jsCallback) {
		// jsonObject must be non-null, since toString is called on it before any check; it is then
		// passed unchanged to MainActivity.connect.
		Log.i("BaseJsScope", "connect: jsonObject=" + jsonObject.toString());
		if (AppApplication.mCurrentActivity instanceof MainActivity) {
			((MainActivity) AppApplication.mCurrentActivity).connect(jsonObject);
		}
	}

	/**
	 * H5->客户端 用户同步
	 */
	public static void bindUser(XWalkView view, JSONObject jsonObject, JsCallback jsCallback) {
		Log.i("BaseJsScope", "bindUser: jsonObject = " + jsonObject);
		if (AppApplication.mCurrentActivity instanceof MainActivity) {
			((MainActivity) AppApplication.mCurrentActivity).syncUser(jsonObject);
		}
	}

	/**
	 * H5->客户端 清空上次的同步数据
	 */
	public static void unbindUser(XWalkView view, JSONObject jsonObject, JsCallback jsCallback) {
		Log.i("BaseJsScope", "unbindUser");
		// Resets the stored scale info to an empty JSON object instead of removing the key, and
		// only when the current activity is a MainActivity.
		if (AppApplication.mCurrentActivity instanceof MainActivity) {
			//清空缓存的体脂秤信息
			SharedPreferencesUtils.save(AppApplication.mCurrentActivity, SP_DB_NAME, SP_KEY_I_WEIGHT_INFO, "{}");
		}
	}

	/**
	 * H5->客户端 第三方登录
	 */
	public static void oAuth2Login(XWalkView view, JSONObject jsonObject, JsCallback jsCallback) {
		Log.i("BaseJsScope", "onLoginOAuth2: jsonObject=" + jsonObject);
		// The callback is registered even when the current activity is not a MainActivity and no
		// login starts.
		registerNativeSelfCallback(view, jsonObject, jsCallback);//登录方式回调
		if (AppApplication.mCurrentActivity instanceof MainActivity) {
			// Compares "type" exactly and case-sensitively, unlike LoginType.parse. "mobile",
			// unknown or missing types (optString gives "") fall through and do nothing.
			if (LoginType.WEIXIN.getCode().equals(jsonObject.optString("type"))) {
				//微信登录
				((MainActivity) AppApplication.mCurrentActivity).onLoginWeixinClick();
			} else if (LoginType.QQ.getCode().equals(jsonObject.optString("type"))) {
				//QQ登录
				((MainActivity) AppApplication.mCurrentActivity).onLoginQQClick();
			} else if (LoginType.SINA_WEIBO.getCode().equals(jsonObject.optString("type"))) {
				//微博登录
				((MainActivity) AppApplication.mCurrentActivity).onLoginSinaClick();
			}
		}
	}

	/**
	 * H5->客户端 打开浏览器
	 */
	public static void openWebBrowser(XWalkView view, JSONObject jsonObject, JsCallback jsCallback) {
		Log.i("BaseJsScope", "openWebBrowser: jsonObject = " + jsonObject);
		try {
			// A missing "uri" key stops the handler before any intent is built; the link goes to
			// whichever app handles ACTION_VIEW.
			String link = jsonObject.getString("uri");
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(link));
			view.getContext().startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * H5->客户端 打电话
	 */
	public static void callTel(XWalkView view, JSONObject jsonObject, JsCallback jsCallback) {
		Log.i("BaseJsScope", "callTel: jsonObject = " + jsonObject);
		try {
			String tel = jsonObject.getString("tel");
			//直接拨打电话
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
			view.getContext().startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * H5->客户端 设置极光标识
	 */
	public static void setJPush(XWalkView view, JSONObject jsonObject, JsCallback jsCallback) {
		Log.i("BaseJsScope", "setJPush: jsonObject = " + jsonObject);
		try {
			// One random sequence number, seeded from the current time, is shared by the alias
			// call and the tags call.
			int sequence = (new Random(System.currentTimeMillis())).nextInt(Integer.MAX_VALUE);
			String alias = jsonObject.getString("alias");
			// Tags are gathered into a set, so duplicates in the array collapse. A missing alias
			// or tags key aborts before either JPush call is made.
			JSONArray jsonArray = jsonObject.getJSONArray("tags");
			Set<String> tags = new HashSet<>();
			for (int i = 0; i < jsonArray.length(); i++) {
				tags.add(jsonArray.getString(i));
			}
			JPushInterface.setAlias(AppApplication.mCurrentActivity, sequence, alias);
			JPushInterface.setTags(AppApplication.mCurrentActivity, sequence, tags);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * H5->客户端 极光消息推送
	 */
	public static void jpushNotify(XWalkView view, JSONObject jsonObject, JsCallback jsCallback) {
		Log.i("BaseJsScope", "jpushNotify");
		if (AppApplication.mCurrentActivity instanceof MainActivity) {
			((MainActivity) AppApplication.mCurrentActivity).setJpushNotifyCallback(jsCallback);
		}
	}

	/**
	 * H5->客户端 极光消息推送(展示界面)
	 */
	public static void jpushNotifyClick(XWalkView view, JSONObject jsonObject, JsCallback jsCallback) {
		Log.i("BaseJsScope", "jpushNotifyClick");
		if (AppApplication.mCurrentActivity instanceof MainActivity) {
			((MainActivity) AppApplication.mCurrentActivity).setJpushNotifyClickCallback(jsCallback);
		}
	}

	/**
	 * H5->客户端 保存图片
	 */
	public static void saveFile(XWalkView xWalkView, JSONObject jsonObject, JsCallback jsCallback) {
		Log.i("BaseJsScope", "saveImage");
		try {
			String source = jsonObject.getString("source");
			// A relative path: the DCIM directory name, then "kb", then the current time in
			// milliseconds with ".jpg", whatever the source's type.
			String targetPath = Environment.DIRECTORY_DCIM + File.separator + "kb" + File.separator + System.currentTimeMillis() + ".jpg";
			HttpRequest httpRequest = new HttpRequest(xWalkView.getContext());
			Log.d(xWalkView.getContext().getPackageName(), "saveFile: " + targetPath);
			httpRequest.download(source, targetPath, new HttpRequest.OnDownloadListener() {
				@Override
				public void beforeDownloading(long fileSize) {
					Log.d(xWalkView.getContext().getPackageName(), "beforeDownloading: 开始下载");
				}

				@Override
				public void onDownloadSuccess(String path) {
					Log.d(xWalkView.getContext().getPackageName(), "onDownloadSuccess: 下载成功" + path);
					// The broadcast and toast are posted to the current activity's UI thread. The
					// media-scan broadcast asks the system to index the new file so gallery apps
					// can find it.
					AppApplication.mCurrentActivity.runOnUiThread(() -> {
						AppApplication.mCurrentActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
						ToastUtils.show("图片保存成功：" + path);
					});
				}

				// Progress and failures are ignored, and jsCallback is never applied, so the page
				// hears nothing back from this handler.
				@Override
				public void onDownloading(long downloadFileSize) {

				}

				@Override
				public void onDownloadFailed(String fileUrl, Exception e) {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * H5->客户端 分享
	 */
	public static void onShare(XWalkView xWalkView, JSONObject jsonObject, JsCallback jsCallback) {
		Log.i("BaseJsScope", "onShare:" + jsonObject);
		try {
			// Registered before the arguments are read, so if "title" or "imageUrl" is missing the
			// callback stays in place while the share is skipped.
			registerNativeSelfCallback(xWalkView, jsonObject, jsCallback);//分享结果回调
			String title = jsonObject.getString("title");
			String logo = jsonObject.getString("imageUrl");
			if (AppApplication.mCurrentActivity instanceof MainActivity) {
				((MainActivity) AppApplication.mCurrentActivity).onShare(title, logo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * H5->客户端 分享
	 */
	public static void onShareH5(XWalkView xWalkView, JSONObject jsonObject, JsCallback jsCallback) {
		Log.i("BaseJsScope", "onShareH5:" + jsonObject);
		try {
			registerNativeSelfCallback(xWalkView, jsonObject, jsCallback);//分享结果回调
			String title = jsonObject.getString("title");
			String webpageUrl = jsonObject.getString("url");
			String logo = jsonObject.getString("imageUrl");
			String description = jsonObject.getString("description");
			// All four keys are required; if any one is missing, the share is skipped.
			if (AppApplication.mCurrentActivity instanceof MainActivity) {
				((MainActivity) AppApplication.mCurrentActivity).onShareH5(webpageUrl, title, logo, description);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * H5->客户端 获取客户端版本号
	 */
	public static void getVersionNo(XWalkView xWalkView, JSONObject jsonObject, JsCallback jsCallback) {
		Log.i("BaseJsScope", "getVersionNo");
		try {
			// Answers at once with {"versionNo": version}; a null jsCallback throws inside the try
			// and is caught and printed.
			String version = PackageManagerUtil.getAppVersion(xWalkView.getContext());
			JSONObject result = new JSONObject();
			result.put("versionNo", version);
			jsCallback.apply(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
