/*
 * Uses a single TextView with the balance string resource as the whole screen, with no data
 * loaded.
 */
package com.jm.jy.actvity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.jm.jy.R;

/** The balance screen. Its figure would come from the operator's server, which this code does not reach. */
public class BanlanceActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView title = new TextView(this);
		title.setText(R.string.balance);
		// setTextSize with one argument takes scaled pixels.
		title.setTextSize(20);
		setContentView(title);
	}
}
