/*
 * Stand-in for Crosswalk's XWalkView, a web renderer that no registry serves. It renders nothing: it
 * keeps what it is asked to load (and its history), reports page start, progress and stop to its
 * clients, keeps the scripts it is asked to evaluate, and hands a page's prompt(), file input and
 * fullscreen exit to its UI client, as the renderer does.
 */
package org.xwalk.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class XWalkView extends FrameLayout {
    private XWalkUIClient uiClient = new XWalkUIClient(this);
    private XWalkResourceClient resourceClient = new XWalkResourceClient(this);
    private XWalkDownloadListener downloadListener;
    private final XWalkNavigationHistory history = new XWalkNavigationHistory(this);
    private final List<String> evaluatedScripts = new ArrayList<>();
    private String userAgent = "Mozilla/5.0 (Linux; Android) Crosswalk";
    private String url;

    public XWalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUIClient(XWalkUIClient client) {
        uiClient = client;
    }

    public void setResourceClient(XWalkResourceClient client) {
        resourceClient = client;
    }

    public void setDownloadListener(XWalkDownloadListener listener) {
        downloadListener = listener;
    }

    public String getUserAgentString() {
        return userAgent;
    }

    public void setUserAgentString(String userAgent) {
        this.userAgent = userAgent;
    }

    /** Loads url (content is not rendered here) as a new history entry. */
    public void load(String url, String content) {
        history.add(url);
        show(url);
    }

    void show(String url) {
        this.url = url;
        uiClient.onPageLoadStarted(this, url);
        resourceClient.onProgressChanged(this, 100);
        uiClient.onPageLoadStopped(this, url, XWalkUIClient.LoadStatus.FINISHED);
    }

    public String getUrl() {
        return url;
    }

    public XWalkNavigationHistory getNavigationHistory() {
        return history;
    }

    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        evaluatedScripts.add(script);
    }

    public List<String> getEvaluatedScripts() {
        return evaluatedScripts;
    }

    /** What the renderer does when page script calls prompt(message): the UI client answers. */
    public String prompt(String message) {
        return uiClient.onJsPrompt(this, url, message, "");
    }

    /** What the renderer does when the page's file input is clicked. */
    public void chooseFile(ValueCallback<Uri> callback, String acceptType, String capture) {
        uiClient.openFileChooser(this, callback, acceptType, capture);
    }

    public void leaveFullscreen() {
        uiClient.onFullscreenToggled(this, false);
    }

    public void clearCache(boolean includeDiskFiles) {
    }

    public void pauseTimers() {
    }

    public void resumeTimers() {
    }

    public void onHide() {
    }

    public void onShow() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }
}
