/*
 * Butter Knife view binding for BaseWebviewActivity: the constructor looks up the web view,
 * progress bar and mask in a source view and assigns them to the activity's fields, and unbind
 * nulls those fields and can run only once.
 */
package cn.elvefen.customer.kb.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elvefen.customer.kb.R;

import org.xwalk.core.XWalkView;

public class BaseWebviewActivity_ViewBinding implements Unbinder {
    private BaseWebviewActivity target;

    @UiThread
    public BaseWebviewActivity_ViewBinding(BaseWebviewActivity target) {
        // With no source given, the window's decor view is the root searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseWebviewActivity_ViewBinding(BaseWebviewActivity target, View source) {
        this.target = target;

        // The required lookups throw if a view is missing or has the wrong type, so the layout
        // must contain all three ids.
        target.webview = Utils.findRequiredViewAsType(source, R.id.activity_base_webview_wv, "field 'webview'", XWalkView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.activity_base_webview_loading_pb, "field 'loading'", ProgressBar.class);
        target.mask = Utils.findRequiredView(source, R.id.activity_base_webview_mask_tv, "field 'mask'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseWebviewActivity target = this.target;
        // A second unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
        target.loading = null;
        target.mask = null;
    }
}
