/*
 * Checks push handling. setJPush passes alias and tags to JPushInterface. Broadcasts for a
 * received or opened notification reach the callbacks registered by jpushNotify and
 * jpushNotifyClick. An opened notification starts MainActivity, even when no activity is current.
 * A custom message is logged under its tag.
 */
package cn.elvefen.customer.kb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	/**
	 * Runs the main looper after sending, so the receivers have handled the broadcast before any
	 * assertion.
	 */
	private static void broadcast(Intent intent) {
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void setJPushKeepsAliasAndTags() {
		MainActivity activity = TestPage.start(true).get();
		TestPage.call(activity, "setJPush", "{\"alias\":\"u1\",\"tags\":[\"a\",\"b\"]}", -1);
		assertEquals("u1", JPushInterface.getAlias());
		assertEquals(new HashSet<>(Arrays.asList("a", "b")), JPushInterface.getTags());
	}

	@Test
	public void notificationsReachTheirCallbacks() {
		MainActivity activity = TestPage.start(true).get();
		TestPage.call(activity, "jpushNotify", "{}", 1);
		TestPage.call(activity, "jpushNotifyClick", "{}", 2);
		// The push registrations leave the scale scan off.
		assertFalse(activity.isScanning());
		TestPage.lastScripts(activity);

		broadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").putExtra("cn.jpush.android.EXTRA", "{\"a\":\"b\"}"));
		// The extra reaches the page as a string argument, with its double quotes turned into
		// single ones. For example, {"a":"b"} becomes "{'a':'b'}".
		assertEquals("javascript:Activity.callback(1, false, \"{'a':'b'}\");", TestPage.lastScripts(activity));

		broadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", "{}"));
		assertEquals("javascript:Activity.callback(2, false, \"{}\");", TestPage.lastScripts(activity));
		Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// The flags are compared exactly, so any extra flag on the started intent fails the test.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, main.getFlags());
	}

	@Test
	public void notificationTapOpensMainScreenWhenAppIsNotRunning() {
		// Clears the static current activity to check the path where the app has no screen
		// showing.
		AppApplication.mCurrentActivity = null;
		broadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", "{}"));
		Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
	}

	@Test
	public void customMessageIsLogged() {
		broadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").putExtra("cn.jpush.android.MESSAGE", "hi"));
		assertTrue(ShadowLog.getLogsForTag("JIGUANG-Example").stream().anyMatch(log -> log.msg.equals("hi")));
	}
}
