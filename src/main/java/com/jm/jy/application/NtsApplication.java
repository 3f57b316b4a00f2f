/*
 * Stores the running Application in a static field in onCreate, starts the universal image loader
 * with its default configuration, and holds the sign-in data in memory for screens to share.
 * Nothing here saves that data, so it ends with the process.
 */
package com.jm.jy.application;

import android.app.Application;

import com.android.packagelib.shareprefrence.SharePreferceTool;
import com.jm.jy.bean.LoginStep1Code0;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class NtsApplication extends Application {
	private static NtsApplication instance;
	private LoginStep1Code0 loginStep1Code0;

	public static NtsApplication getInstance() {
		// Null until onCreate has run.
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public SharePreferceTool getSpUtil() {
		return SharePreferceTool.getInstance(this);
	}

	/** The sign-in data, or null before sign-in. */
	public LoginStep1Code0 getLoginStep1Code0() {
		return loginStep1Code0;
	}

	public void setLoginStep1Code0(LoginStep1Code0 loginStep1Code0) {
		this.loginStep1Code0 = loginStep1Code0;
	}
}
