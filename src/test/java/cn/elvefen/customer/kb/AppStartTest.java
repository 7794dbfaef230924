/*
 * Asserts three results of a normal start through TestPage.start(true). The start page URL is what
 * the web view loaded, the user agent carries the app's suffix, and the loading progress bar is
 * hidden once the one-second wait has passed.
 */
package cn.elvefen.customer.kb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xwalk.core.XWalkView;

/**
 * Starts the app as its manifest does (AppApplication, then the launcher MainActivity) with INTERNET
 * granted, lets the 1 s permission check run and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void startLoadsTheStartPage() {
		MainActivity activity = TestPage.start(true).get();
		XWalkView webview = TestPage.view(activity);

		System.out.println("Application: " + AppApplication.mCurrentApplication.getClass().getName());
		System.out.println("Web view loaded: " + webview.getUrl());
		System.out.println("User agent: " + webview.getUserAgentString());
		ViewGroup panel = activity.testLayout;
		for (int i = 0; i < panel.getChildCount(); i++) {
			View control = panel.getChildAt(i);
			// The cast assumes every child of the panel is a TextView. Adding any other kind of
			// view to the panel would make it throw ClassCastException.
			System.out.println("Test panel: " + control.getClass().getSimpleName() + " \""
					+ ((TextView) control).getText() + "\"");
		}
		// The URL comes from the same string resource that doActivityBusiness loads, so this check
		// follows any change to that resource.
		assertEquals(activity.getString(R.string.start_page_url), webview.getUrl());
		assertTrue(webview.getUserAgentString().endsWith(" SSK-Android/1.0.0"));
		assertEquals(View.GONE, activity.findViewById(R.id.activity_base_webview_loading_pb).getVisibility());
	}
}
