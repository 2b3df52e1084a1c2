/*
 * Application subclass holding process-wide static state: the application context, an HttpLoader,
 * location strings and a cropped bitmap. onCreate starts Baidu statistics, then JPush in debug
 * mode, the HTTP loader and the image loader, in that order. The loader is built from CONTEXT, so
 * CONTEXT has to be assigned before it.
 */
package com.quasanex.base;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.quasanex.hprose.HttpLoader;
import com.quasanex.utils.ImageLoaderConfig;

public class BaseApp extends Application {
	/**
	 * This is assigned once the application gets its base context and stays null until then.
	 */
	public static Context CONTEXT = null;
	public static boolean DEBUG = false;// 是否DEBUG版本

	public static HttpLoader httpLoader;

	/**
	 * Both coordinates stay empty strings until some caller sets them.
	 */
	public static String mLatitude = "";
	public static String mLongitude = "";

	public static Bitmap mCropBitmap;

	/**
	 * Returns the application context of CONTEXT once attachBaseContext has run.
	 */
	public static Context getContext() {
		if (CONTEXT != null) {
			return CONTEXT.getApplicationContext();
		}

		return new BaseApp().getApplicationContext();
	}

	@Override
	public void onCreate() {
		CONTEXT = this;
		// 调用 初始化函数， 以及一些其他的初始化
		StatService.start(this);
		
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		
		httpLoader = HttpLoader.getInstance(CONTEXT);
		
		ImageLoaderConfig.initImageLoader(this);
		super.onCreate();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Set here too, so getContext works before onCreate runs.
		CONTEXT = this;
	}

	/**
	 * Reads CONTEXT, so it needs the application attached first; the keyboard is hidden for the
	 * window that holds v.
	 */
	public static void hideSoftInput(View v) {
		InputMethodManager imm = (InputMethodManager) CONTEXT
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
