package cn.elvefen.customer.kb;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.xwalk.core.XWalkView;

/**
 * Starts MainActivity as the app does and plays the page's side of the bridge.
 */
class TestPage {
	static ActivityController<MainActivity> start(boolean internetGranted) {
		if (internetGranted) {
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
		} else {
			shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.INTERNET);
		}
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return controller;
	}

	static XWalkView view(MainActivity activity) {
		return activity.findViewById(R.id.activity_base_webview_wv);
	}

	/** Activity.method(object, callback) from page script: the prompt it sends, answered by the app. */
	static String call(MainActivity activity, String method, Object object, int callback) {
		return view(activity).prompt("{\"method\":\"" + method + "\",\"object\":" + object + ",\"callback\":" + callback + "}");
	}

	/** The scripts the app evaluated on the page since the last call. */
	static String lastScripts(MainActivity activity) {
		List<String> scripts = view(activity).getEvaluatedScripts();
		String text = String.join("\n", scripts);
		scripts.clear();
		return text;
	}
}
