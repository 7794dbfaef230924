/*
 * Checks bridge methods that reach the phone. Login info is stored by setLoginInfo and returned by
 * getLoginInfo, and a null object clears it. openWebBrowser and callTel start VIEW and CALL
 * intents for the given address. saveFile downloads a file from a local HTTP server into DCIM/kb,
 * reports the path in a toast, and broadcasts a media scan for it.
 */
package cn.elvefen.customer.kb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhoneTest {
	@Test
	public void loginInfoIsKeptAndClearedWithNull() {
		MainActivity activity = TestPage.start(true).get();
		TestPage.lastScripts(activity);
		TestPage.call(activity, "setLoginInfo", "{\"token\":\"t1\"}", -1);
		TestPage.call(activity, "getLoginInfo", "{}", 1);
		assertEquals("javascript:Activity.callback(1, false, {\"token\":\"t1\"});", TestPage.lastScripts(activity));

		// Passing null makes the prompt carry "object":null, after which getLoginInfo returns {}.
		TestPage.call(activity, "setLoginInfo", null, -1);
		TestPage.call(activity, "getLoginInfo", "{}", 2);
		assertEquals("javascript:Activity.callback(2, false, {});", TestPage.lastScripts(activity));
	}

	@Test
	public void openWebBrowserAndCallTelStartTheirIntents() {
		MainActivity activity = TestPage.start(true).get();
		TestPage.call(activity, "openWebBrowser", "{\"uri\":\"http://localhost/a\"}", -1);
		// getNextStartedActivity consumes intents in the order they were started, so the next call
		// sees the dialer intent.
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://localhost/a"), view.getData());

		TestPage.call(activity, "callTel", "{\"tel\":\"10086\"}", -1);
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(Uri.parse("tel:10086"), call.getData());
	}

	@Test
	public void saveFileDownloadsIntoDcimKb() throws Exception {
		byte[] image = {1, 2, 3, 4};
		// Port 0 lets the system pick a free port, which is read back below from getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/a.jpg", exchange -> {
			// The declared length, 4, matches the body, so the client reads exactly the four bytes
			// written.
			exchange.sendResponseHeaders(200, image.length);
			exchange.getResponseBody().write(image);
			exchange.close();
		});
		server.start();
		try {
			MainActivity activity = TestPage.start(true).get();
			TestPage.call(activity, "saveFile",
					"{\"source\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/a.jpg\"}", -1);
			// Polls for up to 100 × 50 ms = 5 s. On each pass it runs the main looper, so a toast
			// posted when the download finishes gets shown, and it stops at the first toast.
			for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
		} finally {
			// The server is stopped in finally, even when starting the activity or the call
			// throws.
			server.stop(0);
		}
		// If no toast came within the 5 s, getTextOfLatestToast is null and this line throws
		// NullPointerException.
		String path = ShadowToast.getTextOfLatestToast().replace("图片保存成功：", "");
		File kb = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/kb");
		assertEquals(kb, new File(path).getParentFile());
		assertArrayEquals(image, Files.readAllBytes(new File(path).toPath()));
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.parse("file://" + path), scan.getData());
	}
}
