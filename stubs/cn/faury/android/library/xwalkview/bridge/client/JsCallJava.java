/*
 * Stand-in for the cn.faury support library (not served anywhere): the Java side of the page bridge.
 * The script gives the page an object named after the inject name with a function for each public
 * static method(XWalkView, JSONObject, JsCallback) of the class; a call sends
 * {"method", "object", "callback"} through prompt(), and call() runs the method and answers
 * {"code": 200} or {"code": 500, "result": error}.
 */
package cn.faury.android.library.xwalkview.bridge.client;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xwalk.core.XWalkView;

public class JsCallJava {
    private static final String PRELOAD_JS_FORMAT = "javascript:(function(b){window.%s=b;b.queue=[];"
            + "b.callback=function(i,keep){var f=b.queue[i];if(!keep)delete b.queue[i];"
            + "if(f)f.apply(b,[].slice.call(arguments,2));};"
            + "%s.forEach(function(m){b[m]=function(o,f){var i=typeof f=='function'?b.queue.push(f)-1:-1;"
            + "return JSON.parse(prompt(JSON.stringify({method:m,object:o,callback:i})));};});})({});";
    private static final Class<?>[] PARAMETER_TYPES = {XWalkView.class, JSONObject.class, JsCallback.class};

    private final String injectedName;
    private final Map<String, Method> methods = new HashMap<>();
    private final String preloadInterfaceJS;

    public JsCallJava(String injectedName, Class<?> injectedCls) {
        this.injectedName = injectedName;
        for (Method method : injectedCls.getMethods()) {
            if (Modifier.isStatic(method.getModifiers())
                    && Arrays.equals(method.getParameterTypes(), PARAMETER_TYPES)) {
                methods.put(method.getName(), method);
            }
        }
        preloadInterfaceJS = String.format(PRELOAD_JS_FORMAT, injectedName, new JSONArray(methods.keySet()));
    }

    public String getPreloadInterfaceJS() {
        return preloadInterfaceJS;
    }

    public String call(XWalkView view, String jsonText) {
        try {
            JSONObject call = new JSONObject(jsonText);
            String name = call.getString("method");
            Method method = methods.get(name);
            if (method == null) {
                throw new NoSuchMethodException(name);
            }
            int index = call.optInt("callback", -1);
            method.invoke(null, view, call.optJSONObject("object"),
                    index < 0 ? null : new JsCallback(view, injectedName, index));
            return "{\"code\":200}";
        } catch (Exception e) {
            Throwable error = e.getCause() != null ? e.getCause() : e;
            return "{\"code\":500,\"result\":" + JSONObject.quote(String.valueOf(error)) + "}";
        }
    }
}
