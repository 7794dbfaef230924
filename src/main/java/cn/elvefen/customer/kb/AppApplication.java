/*
 * Keeps static handles to the running Application, stored once in onCreate, and to whichever
 * Activity is currently shown, for other code to read.
 */
package cn.elvefen.customer.kb;

import android.app.Activity;
import android.app.Application;

/**
 * 应用入口
 */
public class AppApplication extends Application {
	/** 当前显示的Activity，由RootActivity在onResume时设置 */
	public static Activity mCurrentActivity;
	public static AppApplication mCurrentApplication;

	@Override
	public void onCreate() {
		super.onCreate();
		mCurrentApplication = this;
	}
}
