/*
 * Stand-in for the cn.faury support library (not served anywhere): a UI client that gives each loaded
 * page the bridge object of its JsCallJava, answers the page's prompt() through it and hands the page
 * events on to the listener.
 */
package cn.faury.android.library.xwalkview.bridge.client;

import cn.faury.android.library.xwalkview.bridge.listen.XWalkViewListener;

import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;

public class InjectedXWalkUIClient extends XWalkUIClient {
    private final JsCallJava jsCallJava;
    private final XWalkViewListener listener;

    public InjectedXWalkUIClient(XWalkView view, JsCallJava jsCallJava, XWalkViewListener listener) {
        super(view);
        this.jsCallJava = jsCallJava;
        this.listener = listener;
    }

    @Override
    public void onPageLoadStarted(XWalkView view, String url) {
        listener.onPageLoadStarted(view, url);
    }

    @Override
    public void onPageLoadStopped(XWalkView view, String url, LoadStatus status) {
        view.evaluateJavascript(jsCallJava.getPreloadInterfaceJS(), null);
        listener.onPageLoadStopped(view, url, status);
    }

    @Override
    public String onJsPrompt(XWalkView view, String url, String message, String defaultValue) {
        return jsCallJava.call(view, message);
    }

    @Override
    public void onFullscreenToggled(XWalkView view, boolean enterFullscreen) {
        listener.onFullscreenToggled(view, enterFullscreen);
    }
}
