/*
 * Stand-in for the XWalkView bridge of the cn.faury support library, which no registry serves: joins a
 * view to its clients and sets the renderer's preferences.
 */
package cn.faury.android.library.xwalkview.bridge;

import org.xwalk.core.XWalkPreferences;
import org.xwalk.core.XWalkResourceClient;
import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;

public class XWalkBridgeHelper {
    public static void enableDebugging(boolean enabled) {
        XWalkPreferences.setValue(XWalkPreferences.REMOTE_DEBUGGING, enabled);
    }

    public static void initPreferences() {
        XWalkPreferences.setValue(XWalkPreferences.JAVASCRIPT_CAN_OPEN_WINDOW, true);
    }

    public static void injectWebView(XWalkView view, XWalkUIClient uiClient, XWalkResourceClient resourceClient) {
        view.setUIClient(uiClient);
        view.setResourceClient(resourceClient);
    }
}
