/*
 * Binds each map's name, number, type and date values by key into the TextViews of item_record;
 * SimpleAdapter writes an empty text for a key the map lacks.
 */
package com.jm.jy.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.jm.jy.R;

import java.util.List;
import java.util.Map;

/** Call log rows: name, number, type label (blank when the map has none) and date. */
public class RecordAdapter extends SimpleAdapter {
	public RecordAdapter(Context context, List<Map<String, Object>> data) {
		super(context, data, R.layout.item_record, new String[] { "name", "number", "type", "date" },
				new int[] { R.id.tv_name, R.id.tv_number, R.id.tv_type, R.id.tv_date });
	}
}
