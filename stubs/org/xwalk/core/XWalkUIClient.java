/*
 * Stand-in for Crosswalk's XWalkUIClient (see XWalkView): the page events a view reports.
 */
package org.xwalk.core;

import android.net.Uri;
import android.webkit.ValueCallback;

public class XWalkUIClient {
    public enum LoadStatus {
        FINISHED, FAILED, CANCELLED
    }

    public enum InitiateBy {
        BY_USER_GESTURE, BY_JAVASCRIPT
    }

    public enum ConsoleMessageType {
        DEBUG, ERROR, LOG, INFO, WARNING
    }

    public XWalkUIClient(XWalkView view) {
    }

    public void onPageLoadStarted(XWalkView view, String url) {
    }

    public void onPageLoadStopped(XWalkView view, String url, LoadStatus status) {
    }

    /** @return the answer to the page's prompt(message); null when nothing answers */
    public String onJsPrompt(XWalkView view, String url, String message, String defaultValue) {
        return null;
    }

    public void openFileChooser(XWalkView view, ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        uploadFile.onReceiveValue(null);
    }

    public void onFullscreenToggled(XWalkView view, boolean enterFullscreen) {
    }
}
