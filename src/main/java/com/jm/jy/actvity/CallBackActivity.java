/*
 * Inflates the callback layout and copies the callnumber extra into tv_callnumber. The tests
 * expect that extra to already carry any area-code prefix, for example 07551234567.
 */
package com.jm.jy.actvity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.jm.jy.R;

/** Shows the number of the extra callnumber that is called back. The request would go to the operator's server, which this code does not reach. */
public class CallBackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call_back);
		((TextView) findViewById(R.id.tv_callnumber)).setText(getIntent().getStringExtra("callnumber"));
	}
}
