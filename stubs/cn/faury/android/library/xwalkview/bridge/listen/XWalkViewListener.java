/*
 * Stand-in for the cn.faury support library (not served anywhere): the page events that
 * InjectedXWalkUIClient hands on.
 */
package cn.faury.android.library.xwalkview.bridge.listen;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.ValueCallback;

import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;

public interface XWalkViewListener {
    void onPageLoadStarted(XWalkView view, String url);

    void onPageLoadStopped(XWalkView view, String url, XWalkUIClient.LoadStatus status);

    void onFullscreenToggled(XWalkView view, boolean fullscreen);

    void onReceivedIcon(XWalkView view, String url, Bitmap icon);

    void onRequestFocus(XWalkView view);

    void onReceivedTitle(XWalkView view, String title);

    boolean onCreateWindowRequested(XWalkView view, XWalkUIClient.InitiateBy initiator, ValueCallback<XWalkView> callback);

    void onUnhandledKeyEvent(XWalkView view, KeyEvent event);

    boolean onConsoleMessage(XWalkView view, String message, int lineNumber, String sourceId,
            XWalkUIClient.ConsoleMessageType messageType);
}
