/*
 * Public-field holder with nested App and Banner types; any field never assigned stays null.
 */
package com.jm.jy.bean;

import java.util.List;

/** The sign-in data: the app's name and the dial screen's banners. */
public class LoginStep1Code0 {
	public App app;
	public List<Banner> dial_banner;

	public static class App {
		public String appname;
	}

	public static class Banner {
		/** Image URI. */
		public String ico;
		/** Page address. */
		public String url;
	}
}
