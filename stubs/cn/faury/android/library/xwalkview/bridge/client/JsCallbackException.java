/*
 * Stand-in for the cn.faury support library (not served anywhere): a JsCallback that cannot reach its page.
 */
package cn.faury.android.library.xwalkview.bridge.client;

public class JsCallbackException extends Exception {
    public JsCallbackException(String message) {
        super(message);
    }
}
