/*
 * Saves the screen width and the bottom bar height in preferences, inflates the layout and
 * attaches one CallFragMent. A taps on the dial label is forwarded to the fragment's showNumber,
 * and the fragment calls disLabel to hide or show the label bar.
 */
package com.jm.jy.actvity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.android.packagelib.shareprefrence.SharePreferceTool;
import com.jm.jy.R;
import com.jm.jy.fragment.CallFragMent;

/** The launcher: the dial screen above a bar of labels. */
public class MainActivity extends Activity implements CallFragMent.DisLabelListener, View.OnClickListener {
	private CallFragMent callFragMent;
	private View labelBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharePreferceTool spUtil = SharePreferceTool.getInstance(this);
		// Both values are stored in pixels, under phoneWidth and bottom_height, for other code to
		// read.
		spUtil.putInt("phoneWidth", getResources().getDisplayMetrics().widthPixels);
		spUtil.putInt("bottom_height", getResources().getDimensionPixelSize(R.dimen.bottom_height));
		setContentView(R.layout.activity_main);
		labelBar = findViewById(R.id.label_bar);
		findViewById(R.id.tv_dial).setOnClickListener(this);
		callFragMent = (CallFragMent) getFragmentManager().findFragmentById(R.id.fragment_container);
		// After a configuration change the fragment manager has already restored the fragment into
		// the container, so adding another would stack two.
		if (callFragMent == null) {
			callFragMent = new CallFragMent();
			getFragmentManager().beginTransaction().add(R.id.fragment_container, callFragMent).commit();
		}
	}

	@Override
	public void onClick(View v) {
		callFragMent.showNumber();
	}

	@Override
	public void disLabel(boolean isHidden) {
		// GONE rather than INVISIBLE also frees the space the bar took.
		labelBar.setVisibility(isHidden ? View.GONE : View.VISIBLE);
	}
}
