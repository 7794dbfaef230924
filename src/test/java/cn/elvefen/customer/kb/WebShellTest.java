/*
 * Checks how the web view shell behaves. A denied internet permission gives a toast and no page.
 * The panel loads a typed address and then hides. The back key first leaves full screen, then goes
 * back in history, then finishes. A file input opens the camera and hands the photo URI back to
 * the page, or null when only an inline bitmap is returned. The web view preferences have remote
 * debugging and universal access from file URLs turned off.
 */
package cn.elvefen.customer.kb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;

import cn.elvefen.customer.kb.common.RootPermissionActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.xwalk.core.XWalkPreferences;
import org.xwalk.core.XWalkView;

@RunWith(RobolectricTestRunner.class)
public class WebShellTest {
	@Test
	public void deniedInternetToastsAndLoadsNothing() {
		MainActivity activity = TestPage.start(false).get();
		// The permission is denied in TestPage.start(false), and its refusal is delivered here
		// with the activity's request code, as the system would report it.
		activity.onRequestPermissionsResult(RootPermissionActivity.PermissionRequestCode,
				new String[]{Manifest.permission.INTERNET}, new int[]{PackageManager.PERMISSION_DENIED});

		assertEquals(activity.getString(R.string.need_permission_internet), ShadowToast.getTextOfLatestToast());
		assertNull(TestPage.view(activity).getUrl());
	}

	@Test
	public void testPanelLoadsTypedAddressAndHides() {
		MainActivity activity = TestPage.start(true).get();
		activity.editText.setText("http://localhost:8080/typed.html");
		activity.findViewById(R.id.activity_main_load).performClick();
		assertEquals("http://localhost:8080/typed.html", TestPage.view(activity).getUrl());
		// Runs the work posted by the load before the hide button is clicked.
		shadowOf(Looper.getMainLooper()).idle();

		activity.findViewById(R.id.activity_main_hide).performClick();
		assertEquals(View.GONE, activity.testLayout.getVisibility());
	}

	@Test
	public void backLeavesFullscreenThenGoesBackThenFinishes() {
		MainActivity activity = TestPage.start(true).get();
		XWalkView view = TestPage.view(activity);
		view.load("http://localhost:8080/second.html", null);
		// Marks the view as full screen, so the first back press only leaves full screen and does
		// not navigate.
		activity.onFullscreenToggled(view, true);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(activity.isFullScreen());
		assertEquals("http://localhost:8080/second.html", view.getUrl());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// The second back press goes back in history to the start page and does not finish the
		// activity.
		assertEquals(activity.getString(R.string.start_page_url), view.getUrl());
		assertFalse(activity.isFinishing());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fileInputCapturesAndHandsTheResultBack() {
		MainActivity activity = TestPage.start(true).get();
		List<Uri> received = new ArrayList<>();
		// Asks for an image with capture set to "true", which is expected to start the camera
		// intent checked below.
		TestPage.view(activity).chooseFile(received::add, "image/*", "true");

		Intent capture = shadowOf(activity).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri photo = Uri.parse("content://media/photo/1");
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(photo));
		assertEquals(photo, received.get(0));

		TestPage.view(activity).chooseFile(received::add, "image/*", "true");
		// This result carries no data URI, only an inline "data" bitmap, so the page is handed
		// null.
		Intent inline = new Intent("inline-data").putExtra("data", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, inline);
		assertNull(received.get(1));
	}

	@Test
	public void releaseBuildHasNoDebuggingOrFileAccessToOtherOrigins() {
		TestPage.start(true);
		assertFalse(XWalkPreferences.getValue(XWalkPreferences.REMOTE_DEBUGGING));
		assertFalse(XWalkPreferences.getValue(XWalkPreferences.ALLOW_UNIVERSAL_ACCESS_FROM_FILE));
	}
}
