/*
 * Produces one centred key TextView per character of KEYS; the fragment reads a click's position
 * against the same order.
 */
package com.jm.jy.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The 12 keys of the dial pad, in the order the fragment reads positions. */
public class PhoneNumberAdapter extends BaseAdapter {
	/**
	 * Position to key: 0-8 are 1-9, 9 is *, 10 is 0 and 11 is #. AppTestBase.type indexes the same
	 * string.
	 */
	private static final String KEYS = "123456789*0#";
	private final Context context;

	public PhoneNumberAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return KEYS.length();
	}

	@Override
	public Object getItem(int position) {
		// A one-character substring: position 10 gives "0".
		return KEYS.substring(position, position + 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView key = (TextView) convertView;
		if (key == null) {
			key = new TextView(context);
			key.setGravity(Gravity.CENTER);
			key.setTextSize(26);
			// Padding values are raw pixels.
			key.setPadding(0, 16, 0, 16);
		}
		key.setText((String) getItem(position));
		return key;
	}
}
