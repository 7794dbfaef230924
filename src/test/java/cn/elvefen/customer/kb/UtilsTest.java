/*
 * Checks small helpers. ToastUtils shows a string resource as a long toast, cancels a timed toast
 * after its milliseconds, and inflates a custom toast view. LoginType.parse ignores case and falls
 * back to UNKNOWN. The activity's startActivity passes its map entries as extras.
 */
package cn.elvefen.customer.kb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import cn.elvefen.customer.kb.bean.LoginType;
import cn.elvefen.customer.kb.util.ToastUtils;

import java.io.Serializable;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	@Test
	public void toastsShowTextIdsAndCancelAfterMilliseconds() {
		TestPage.start(true);
		ToastUtils.show(R.string.app_name);
		assertEquals("KB", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

		ToastUtils.show("soon gone", 1500);
		Toast toast = ShadowToast.getLatestToast();
		// The toast is still up after 1400 ms and cancelled once 1500 ms have passed, so
		// cancellation happens at the given delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
		assertFalse(shadowOf(toast).isCancelled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(shadowOf(toast).isCancelled());

		assertNotNull(ToastUtils.showCustomToast(R.layout.activity_main).getView());
	}

	@Test
	public void loginTypeParseIgnoresCase() {
		assertEquals(LoginType.SINA_WEIBO, LoginType.parse("SINA_Weibo"));
		assertEquals(LoginType.UNKNOWN, LoginType.parse("email"));
	}

	@Test
	public void startActivityPassesParamsAsExtras() {
		MainActivity activity = TestPage.start(true).get();
		// Each map value is put as a Serializable extra. The Integer 7 is read back with
		// getIntExtra.
		activity.startActivity(MainActivity.class, Collections.<String, Serializable>singletonMap("id", 7));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(7, intent.getIntExtra("id", 0));
	}
}
