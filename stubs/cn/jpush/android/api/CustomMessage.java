/*
 * Stand-in for the JPush push SDK (see JPushInterface): a custom message.
 */
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
}
