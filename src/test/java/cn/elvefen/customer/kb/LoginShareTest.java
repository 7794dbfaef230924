/*
 * Checks that third-party login and sharing outcomes reach the page. A QQ login that cannot run
 * here shows a failure toast and fires callback 6 with no data. Login data given to
 * AppUMAuthListener.onComplete reaches the self callback registered with id 7. An H5 share ends
 * with status "error", sent to callback 8.
 */
package cn.elvefen.customer.kb;

import static org.junit.Assert.assertEquals;

import cn.elvefen.customer.kb.oauth.AppUMAuthListener;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginShareTest {
	@Test
	public void qqLoginFailsHereWithAToastAndAnEmptyCall() {
		MainActivity activity = TestPage.start(true).get();
		TestPage.lastScripts(activity);
		TestPage.call(activity, "oAuth2Login", "{\"type\":\"qq\"}", 6);
		assertEquals("第三方登录失败：qq is not available here", ShadowToast.getTextOfLatestToast());
		assertEquals("javascript:Activity.callback(6, false);", TestPage.lastScripts(activity));
	}

	@Test
	public void loginDataReachesThePageAsStrings() {
		MainActivity activity = TestPage.start(true).get();
		TestPage.lastScripts(activity);
		TestPage.call(activity, "registerNativeSelfCallback", "{}", 7);
		// Calls the listener directly, as the login SDK would on completion, so no real sign-in is
		// needed.
		new AppUMAuthListener().onComplete(SHARE_MEDIA.WEIXIN, 2, Collections.singletonMap("uid", "1"));
		assertEquals("javascript:Activity.callback(7, false, {\"uid\":\"1\"});", TestPage.lastScripts(activity));
	}

	@Test
	public void shareOutcomeReachesThePage() {
		MainActivity activity = TestPage.start(true).get();
		TestPage.lastScripts(activity);
		// The fields of the JSON object map to onShareH5's url, title, imageUrl and description
		// arguments.
		TestPage.call(activity, "onShareH5", "{\"url\":\"http://localhost/p\",\"title\":\"t\","
				+ "\"imageUrl\":\"http://localhost/i.jpg\",\"description\":\"d\"}", 8);
		// The payload has the shape built by MainActivity.shareResult, with the platform's name
		// and the status.
		assertEquals("javascript:Activity.callback(8, false, {\"platform\":\"weixin\",\"status\":\"error\"});",
				TestPage.lastScripts(activity));
	}
}
