/*
 * Hosts a Crosswalk XWalkView page inside an activity and ties the page to the activity's
 * lifecycle, back key and file picking. initDataAndListener sets the Crosswalk preferences,
 * injects the UI and resource clients built by the overridable factory methods, tags the user
 * agent, clears the cache and only then calls the subclass hook. Pause, resume, destroy,
 * new-intent and activity-result events are passed on to the view. A page file input goes through
 * openFileChooser, which keeps the page callback in mFilePathCallback and starts request code 1;
 * onActivityResult turns the reply into a Uri and answers that callback once. The back key leaves
 * fullscreen first, then steps back in history, and only then falls through to the parent
 * handling.
 */
package cn.elvefen.customer.kb.common;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.elvefen.customer.kb.R;
import cn.elvefen.customer.kb.util.ToastUtils;
import cn.faury.android.library.common.helper.Logger;
import cn.faury.android.library.common.util.PackageManagerUtil;
import cn.faury.android.library.xwalkview.bridge.XWalkBridgeHelper;
import cn.faury.android.library.xwalkview.bridge.client.InjectedXWalkUIClient;
import cn.faury.android.library.xwalkview.bridge.client.JsCallJava;
import cn.faury.android.library.xwalkview.bridge.listen.XWalkViewListener;

import java.util.ArrayList;
import java.util.List;

import org.xwalk.core.XWalkDownloadListener;
import org.xwalk.core.XWalkNavigationHistory;
import org.xwalk.core.XWalkPreferences;
import org.xwalk.core.XWalkResourceClient;
import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;

public abstract class BaseWebviewActivity extends BaseActivity implements XWalkViewListener {
    /**
     * Set only through setFullScreen, which the view triggers via onFullscreenToggled; the back
     * key reads it to decide whether to leave fullscreen before navigating.
     */
    private boolean    isFullScreen;
    /**
     * Attached to the chooser intent as MediaStore.EXTRA_OUTPUT in openFileChooser.
     */
    private String     mUri;

    //H5表单相关
    private ValueCallback<Uri> mFilePathCallback;

    //以下控件需要在子类实现
    @BindView(R.id.activity_base_webview_wv)
    protected XWalkView    webview;
    /**
     * Shown by onPageLoadStarted, driven by onProgressChanged, and hidden when loading stops or
     * progress reaches 100.
     */
    @BindView(R.id.activity_base_webview_loading_pb)
    protected ProgressBar  loading;
    @BindView(R.id.activity_base_webview_mask_tv)
    protected View         mask;

    /**
     * 初始化WebView，完成后执行{@link #doCustomerDataAndListener()}
     */
    @Override
    protected void initDataAndListener() {
        // 只在调试版打开系统调试
        XWalkBridgeHelper.enableDebugging((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // file协议的页面不可跨源访问
        XWalkPreferences.setValue(XWalkPreferences.ALLOW_UNIVERSAL_ACCESS_FROM_FILE, false);
        // Page theme colour is ignored, while scripts are allowed to ask for new windows
        // (onCreateWindowRequested still answers those requests).
        XWalkPreferences.setValue(XWalkPreferences.ENABLE_THEME_COLOR, false);
        XWalkPreferences.setValue(XWalkPreferences.JAVASCRIPT_CAN_OPEN_WINDOW, true);
        // Runs after the three preference values above have been set.
        XWalkBridgeHelper.initPreferences();

        // The clients come from getXWalkUIClient and getXWalkResourceClient, so a subclass can
        // change file picking or progress handling by overriding those factories.
        XWalkBridgeHelper.injectWebView(
                webview,
                getXWalkUIClient(webview),
                getXWalkResourceClient(webview)
        );

        // 在user-agent后面增加应用版本号
        webview.setUserAgentString(String.format("%s SSK-Android/%s",
                webview.getUserAgentString(),
                PackageManagerUtil.getAppVersion(this)
        ));
        // The true argument also clears disk-cached files, so each time the activity sets up,
        // pages are fetched again instead of read from cache.
        webview.clearCache(true);

        // 下载监听
        webview.setDownloadListener(new XWalkDownloadListener(this) {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are only logged here; nothing is fetched or saved.
                Logger.d(TAG, String.format("url=%s,userAgent=%s,contentDisposition=%s,mimetype=%s,contentLength=%s",
                        url, userAgent, contentDisposition, mimetype, contentLength
                ));
            }
        });

        // Runs last, so the subclass sees a fully configured view and can load its URL.
        doCustomerDataAndListener();
    }

    protected abstract void doCustomerDataAndListener();

    protected XWalkUIClient getXWalkUIClient(XWalkView view) {
        // The JS bridge object comes from getJsCallJava, which is null unless a subclass overrides
        // it; this activity is passed in as the XWalkViewListener.
        return new InjectedXWalkUIClient(webview, getJsCallJava(), this) {
            @Override
            public void openFileChooser(XWalkView webView, ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                // Kept for onActivityResult; a second call before a result arrives replaces the
                // earlier callback.
                mFilePathCallback = uploadFile;

                Intent captureImageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Intent captureVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                Intent captureSoundIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);

                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);

                ArrayList<Intent> intents = new ArrayList<>();

                if (acceptType.contains(",") || acceptType.contains("*/*")) {
                } else if (capture.equals("true")) {
                    if (acceptType.startsWith("image/")) {
                        startActivityForResult(captureImageIntent, 1);
                        return;
                    } else if (acceptType.startsWith("video/")) {
                        startActivityForResult(captureVideoIntent, 1);
                        return;
                    } else if (acceptType.startsWith("audio/")) {
                        startActivityForResult(captureSoundIntent, 1);
                        return;
                    }
                } else {
                    if (acceptType.startsWith("image/")) {
                        intents.add(captureImageIntent);
                        i.setType("image/*");
                    } else if (acceptType.startsWith("video/")) {
                        intents.add(captureVideoIntent);
                        i.setType("video/*");
                    } else if (acceptType.startsWith("audio/")) {
                        intents.add(captureSoundIntent);
                        i.setType("audio/*");
                    }
                }

                // Reached for multi-type, wildcard and unknown or empty accept types, giving a
                // picker for any file plus every capture option.
                if (intents.isEmpty()) {
                    intents.add(captureImageIntent);
                    intents.add(captureVideoIntent);
                    intents.add(captureSoundIntent);
                    i.setType("*/*");
                }

                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, i);

                if (!intents.isEmpty()) {
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Intent[]{}));
                }
                chooserIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                // Request code 1 is the value onActivityResult checks before answering
                // mFilePathCallback.
                startActivityForResult(chooserIntent, 1);
            }
        };
    }

    /**
     * Default with no Java object for pages to call; subclasses override to supply one to the
     * injected UI client.
     */
    protected JsCallJava getJsCallJava() {
        return null;
    }

    protected XWalkResourceClient getXWalkResourceClient(XWalkView xWalkView) {
        return new XWalkResourceClient(xWalkView) {
            @Override
            public void onProgressChanged(XWalkView xWalkView, int progress) {
                super.onProgressChanged(xWalkView, progress);
                // Progress is a percentage; at 100 the bar is hidden even if onPageLoadStopped has
                // not fired yet.
                loading.setProgress(progress);
                if (progress >= 100) {
                    Logger.d(TAG, "View.GONE: onProgressChanged=" + progress);
                    loading.setVisibility(View.GONE);
                }
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        // webview is null before binding and after the binding's unbind, so every lifecycle
        // forwarder checks it first.
        if (webview != null) {
            // Stops script timers and marks the page hidden while the activity is in the
            // background; onResume undoes both in the same order.
            webview.pauseTimers();
            webview.onHide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webview != null) {
            webview.resumeTimers();
            webview.onShow();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webview != null) {
            webview.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (webview != null) {
            // The view gets every result first, whatever its request code, before the file chooser
            // branch below looks at code 1.
            webview.onActivityResult(requestCode, resultCode, data);
        }

        //如果我们需要实现拍照上传文件，重写openFileChooser和onShowFileChooser方法即可，他们在调用时会传给我们一个ValueCallback对象，
        //该对象可以记录图片上传后的文件路径或者Uri，用于显示一张选中的图片。在一些情况下我们需要在WebChromeClient的这两个回调中调用startActivityForResult，
        //等待onActivityResult的时候得到被选择文件的路径，然后通过ValueCallback对象的onReceiveValue回调这个路径：
        if (requestCode == 1 && mFilePathCallback != null) {
            // Stays null when the user cancels or returns no data; null is still delivered so the
            // page's pending file request ends.
            Uri result = null;

            if (data != null && resultCode == RESULT_OK) {
                String action = data.getAction();
                // The "inline-data" action carries a Bitmap under the "data" extra; it is saved to
                // the media store and the returned content URI string is parsed, with a null path
                // giving a null result.
                if ("inline-data".equals(action)) {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                    result = path == null ? null : Uri.parse(path);
                } else {
                    // Picker results carry their content Uri as the intent data.
                    result = data.getData();
                }
            }

            //将结果result回调到mFilePathCallback
            mFilePathCallback.onReceiveValue(result);
            // Cleared so a later result with code 1 does not answer a request that was already
            // answered.
            mFilePathCallback = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (webview != null) {
            webview.onNewIntent(intent);
        }
    }

    @Override
    public boolean doPermissionPassed() {
        // Returning true lets the permission flow go on to its business step.
        return true;
    }

    @Override
    public boolean doPermissionRejected(List<String> list) {
        // Shows a toast about the missing network permission and returns false so the business
        // step is not run.
        ToastUtils.show(R.string.need_permission_internet);
        return false;
    }

    @Override
    public List<String> needPermissions() {
        // The parent list may be null, so a new list is made before INTERNET is appended.
        List<String> permissions = super.needPermissions();
        if (permissions == null) {
            permissions = new ArrayList<>();
        }
        permissions.add(Manifest.permission.INTERNET);

        return permissions;
    }

    @Override
    public boolean doOnKeyDown(int keyCode) {
        // Back order: leave fullscreen if active, else go one page back if history allows, else
        // the parent handling (which finishes the activity with an animation in RootActivity).
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullScreen) {
                webview.leaveFullscreen();
                return true;
            }
            XWalkNavigationHistory history = webview.getNavigationHistory();
            if (history.canGoBack()) {
                history.navigate(XWalkNavigationHistory.Direction.BACKWARD, 1);
                return true;
            }
        }
        return super.doOnKeyDown(keyCode);
    }

    @Override
    public void onFullscreenToggled(XWalkView xWalkView, boolean fullscreen) {
        // Routes the view's fullscreen change through setFullScreen so the flag stays in step and
        // the no-argument hook fires.
        setFullScreen(fullscreen);
    }

    /**
     * Empty hook for subclasses, called after isFullScreen has been updated.
     */
    public void onFullscreenToggled(boolean fullscreen) {
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
        onFullscreenToggled(fullScreen);
    }

    @Override
    public void onPageLoadStarted(XWalkView view, String url) {
        // Show loading progress
        Logger.d(TAG, "onPageLoadStarted:s=" + url);
        // Paired with onPageLoadStopped, which hides the bar again whatever the load status.
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageLoadStopped(XWalkView view, String url,
                                  XWalkUIClient.LoadStatus status) {
        // Hide loading progress
        Logger.d(TAG, "onPageLoadStopped:s=" + url);
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedIcon(XWalkView view, String url, Bitmap icon) {
        Logger.d(TAG, "onReceivedIcon:s=" + url);
    }

    @Override
    public void onRequestFocus(XWalkView view) {
        Logger.d(TAG, "onRequestFocus");
    }

    @Override
    public void onReceivedTitle(XWalkView view, String title) {
        Logger.d(TAG, "onReceivedTitle:s=" + title);
    }

    @Override
    public boolean onCreateWindowRequested(XWalkView view,
                                           XWalkUIClient.InitiateBy initiator, ValueCallback<XWalkView> callback) {
        // Return true to allow to create new window.
        Logger.d(TAG, "onCreateWindowRequested");
        // Returning false declines every new-window request.
        return false;
    }

    @Override
    public void onUnhandledKeyEvent(XWalkView view, KeyEvent event) {
        Logger.d(TAG, "onUnhandledKeyEvent");
    }

    @Override
    public boolean onConsoleMessage(XWalkView view, String message,
                                    int lineNumber, String sourceId,
                                    XWalkUIClient.ConsoleMessageType messageType) {
        Logger.d(TAG, "onConsoleMessage:s=" + message);
        return false;
    }

    /**
     * Subclass hook; by default the page title does not replace the activity title.
     */
    protected boolean overrideTitleByWeb() {
        return false;
    }
}
