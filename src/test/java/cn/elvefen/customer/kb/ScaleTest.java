/*
 * Checks the scale flow through MainActivity. Found devices reach the page only after startScan,
 * once per device found. connect stops the scan, connects to the address and stores the device
 * JSON. A stored scale is reconnected at the next start. bindUser passes the user to the scale,
 * measurements reach the getIWeightInfo callback, and unbindUser resets the stored value.
 */
package cn.elvefen.customer.kb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.elvefen.customer.kb.common.BaseJsScope;
import cn.faury.android.library.common.util.SharedPreferencesUtils;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScaleTest {
	/**
	 * The key order matches the order of the put calls in onDeviceFound, because the JSON is
	 * compared as text.
	 */
	private static final String SCALE = "{\"name\":\"scale\",\"address\":\"B4:C1:01:B6:B5:84\",\"isBright\":true,"
			+ "\"rssi\":-91,\"specificData\":[-68,10],\"deviceType\":15}";

	@Test
	public void scalesFoundReachThePageUntilConnect() {
		MainActivity activity = TestPage.start(true).get();
		TestPage.lastScripts(activity);
		activity.onDeviceFound("s", "AA", true, -50, new byte[]{1}, 15);
		// No scan has been started yet, so no callback is applied and no script is evaluated.
		assertEquals("", TestPage.lastScripts(activity));

		TestPage.call(activity, "startScan", "{}", 4);
		assertTrue(activity.isScanning());
		for (int i = 0; i < 2; i++) {
			activity.onDeviceFound("scale", "B4:C1:01:B6:B5:84", true, -91, new byte[]{-68, 10}, 15);
		}
		String found = "javascript:Activity.callback(4, true, " + SCALE + ");";
		// Each found device gives its own script, so two finds give two scripts joined by a
		// newline.
		assertEquals(found + "\n" + found, TestPage.lastScripts(activity));

		TestPage.call(activity, "connect", SCALE, -1);
		assertFalse(activity.isScanning());
		assertEquals("B4:C1:01:B6:B5:84", activity.getConnectedAddress());
		assertEquals(SCALE, SharedPreferencesUtils.get(activity, BaseJsScope.SP_DB_NAME, BaseJsScope.SP_KEY_I_WEIGHT_INFO, null));
	}

	@Test
	public void boundScaleIsConnectedAgainAtStart() {
		// The first start is only there to save the preference. The second start reads it in
		// doActivityBusiness and reconnects.
		SharedPreferencesUtils.save(TestPage.start(true).get(), BaseJsScope.SP_DB_NAME, BaseJsScope.SP_KEY_I_WEIGHT_INFO, SCALE);
		assertEquals("B4:C1:01:B6:B5:84", TestPage.start(true).get().getConnectedAddress());
	}

	@Test
	public void userAndMeasurementsAndUnbind() {
		MainActivity activity = TestPage.start(true).get();
		TestPage.lastScripts(activity);
		TestPage.call(activity, "bindUser", "{\"height\":170}", -1);
		assertEquals(170, activity.getUserInfo().optInt("height"));

		TestPage.call(activity, "getIWeightInfo", "{}", 5);
		activity.onMeasured(Collections.singletonMap("weight", 60.5));
		assertEquals("javascript:Activity.callback(5, false, {\"weight\":60.5});", TestPage.lastScripts(activity));

		TestPage.call(activity, "unbindUser", "{}", -1);
		// unbindUser leaves "{}" rather than removing the key, so the next start finds an empty
		// address and does not reconnect.
		assertEquals("{}", SharedPreferencesUtils.get(activity, BaseJsScope.SP_DB_NAME, BaseJsScope.SP_KEY_I_WEIGHT_INFO, null));
	}
}
