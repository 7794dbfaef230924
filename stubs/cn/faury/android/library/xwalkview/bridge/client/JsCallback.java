/*
 * Stand-in for the cn.faury support library (not served anywhere): a function the page handed to a
 * bridge call. apply evaluates, on the page's view, a call of that function with the given values;
 * the page drops a callback after its first call unless it is permanent.
 */
package cn.faury.android.library.xwalkview.bridge.client;

import java.lang.ref.WeakReference;

import org.json.JSONObject;
import org.xwalk.core.XWalkView;

public class JsCallback {
    private static final String CALLBACK_JS_FORMAT = "javascript:%s.callback(%d, %b%s);";
    private final WeakReference<XWalkView> viewReference;
    private final String injectedName;
    private final int index;
    private boolean permanent;

    public JsCallback(XWalkView view, String injectedName, int index) {
        this.viewReference = new WeakReference<>(view);
        this.injectedName = injectedName;
        this.index = index;
    }

    public void setPermanent(boolean permanent) {
        this.permanent = permanent;
    }

    public void apply(Object... args) throws JsCallbackException {
        XWalkView view = viewReference.get();
        if (view == null) {
            throw new JsCallbackException("the XWalkView of the JsCallback has been recycled");
        }
        StringBuilder values = new StringBuilder();
        for (Object arg : args) {
            values.append(", ").append(arg instanceof String ? JSONObject.quote((String) arg) : String.valueOf(arg));
        }
        view.evaluateJavascript(String.format(CALLBACK_JS_FORMAT, injectedName, index, permanent, values), null);
    }
}
