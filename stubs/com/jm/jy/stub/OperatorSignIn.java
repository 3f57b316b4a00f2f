/*
 * Builds sign-in data from the arguments and stores it on the application instance.
 */
package com.jm.jy.stub;

import com.jm.jy.application.NtsApplication;
import com.jm.jy.bean.LoginStep1Code0;

import java.util.ArrayList;

/**
 * Stand-in for the operator's sign-in service, which is not part of this code: it "signs in" by
 * building the sign-in data from what its caller gives and handing it to the app.
 */
public class OperatorSignIn {
	/** banners: pairs of image URI and page address. */
	public static void signIn(String appname, String... banners) {
		LoginStep1Code0 login = new LoginStep1Code0();
		login.app = new LoginStep1Code0.App();
		login.app.appname = appname;
		login.dial_banner = new ArrayList<LoginStep1Code0.Banner>();
		for (int i = 0; i + 1 < banners.length; i += 2) {
			LoginStep1Code0.Banner banner = new LoginStep1Code0.Banner();
			banner.ico = banners[i];
			banner.url = banners[i + 1];
			login.dial_banner.add(banner);
		}
		NtsApplication.getInstance().setLoginStep1Code0(login);
	}
}
