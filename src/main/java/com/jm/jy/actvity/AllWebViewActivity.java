/*
 * Fills the screen with a WebView made in code and loads the URL from the url_key extra as soon as
 * the activity is created.
 */
package com.jm.jy.actvity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** Shows the page of the extra url_key. */
public class AllWebViewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url_key"));
	}
}
