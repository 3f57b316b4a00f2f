/*
 * Reads and writes the private preferences file "config" through the application context.
 * getInstance keeps one synchronized instance and rebuilds it when the caller's application
 * context differs. Every write is committed with apply.
 */
package com.android.packagelib.shareprefrence;

import android.content.Context;
import android.content.SharedPreferences;

/** One instance over the app's SharedPreferences; unset keys read as "", 0 or false. */
public class SharePreferceTool {
	private static SharePreferceTool instance;
	private final Context context;
	private final SharedPreferences sp;

	private SharePreferceTool(Context context) {
		// Holding the application context rather than an activity keeps activities collectable;
		// getInstance compares against this value.
		this.context = context.getApplicationContext();
		sp = this.context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	public static synchronized SharePreferceTool getInstance(Context context) {
		if (instance == null || context.getApplicationContext() != instance.context) {
			instance = new SharePreferceTool(context);
		}
		return instance;
	}

	public String getString(String key) {
		return sp.getString(key, "");
	}

	public int getInt(String key) {
		return sp.getInt(key, 0);
	}

	public boolean getBoolean(String key) {
		return sp.getBoolean(key, false);
	}

	public void putString(String key, String value) {
		// apply updates memory at once, so a following get in this process sees the value, and
		// writes to disk later.
		sp.edit().putString(key, value).apply();
	}

	public void putInt(String key, int value) {
		sp.edit().putInt(key, value).apply();
	}

	public void putBoolean(String key, boolean value) {
		sp.edit().putBoolean(key, value).apply();
	}
}
