/*
 * Drives the JavaScript bridge from the page's side. TestPage.call sends a prompt carrying method,
 * object and callback id and returns the app's direct reply. TestPage.lastScripts returns, and
 * clears, the scripts evaluated in the web view since its last call.
 */
package cn.elvefen.customer.kb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.elvefen.customer.kb.common.BaseJsScope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
	@Test
	public void pageGetsTheBridgeAndItsVersion() {
		MainActivity activity = TestPage.start(true).get();
		assertTrue(TestPage.lastScripts(activity).contains("window.Activity="));

		// The direct reply only reports the status. The actual data arrives separately, as a
		// script naming the same callback id, 0.
		assertEquals("{\"code\":200}", TestPage.call(activity, "getVersionNo", "{}", 0));
		assertEquals("javascript:Activity.callback(0, false, {\"versionNo\":\"1.0.0\"});", TestPage.lastScripts(activity));
	}

	@Test
	public void logGoBackAndUnknownMethods() {
		MainActivity activity = TestPage.start(true).get();
		TestPage.call(activity, "log", "{\"message\":\"hello\"}", -1);
		assertEquals("hello", ShadowLog.getLogsForTag("BaseJsScope Log-->").get(0).msg);

		// An unknown method gives a code 500 reply instead of throwing.
		assertTrue(TestPage.call(activity, "noSuchMethod", "{}", -1).startsWith("{\"code\":500"));
		TestPage.call(activity, "goBack", "{}", -1);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void selfCallbackIsAppliedOnLaterResumes() {
		ActivityController<MainActivity> controller = TestPage.start(true);
		MainActivity activity = controller.get();
		// Clears the scripts run at startup, so the next assertion sees only what the registration
		// produced.
		TestPage.lastScripts(activity);
		TestPage.call(activity, "registerNativeSelfCallback", "{}", 3);
		assertEquals("", TestPage.lastScripts(activity));

		// A pause followed by a resume applies callback 3, with no data, which registration alone
		// did not do.
		controller.pause().resume();
		assertEquals("javascript:Activity.callback(3, false);", TestPage.lastScripts(activity));
	}
}
