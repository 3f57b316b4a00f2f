/*
 * Answers every query with all added rows and ignores uri, selection and selectionArgs, unlike the
 * device providers, which filter by them.
 */
package com.jm.jy.stub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the phone's own call log and contacts providers, which belong to the device: it is
 * registered with Robolectric for one authority and answers each query with fresh rows of the
 * asked columns from the rows its caller added, ordered by a sort order of "column [ASC|DESC]".
 */
public class DeviceProvider extends ContentProvider {
	private final List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();

	/** Registers a provider for authority, e.g. "call_log" or "com.android.contacts". */
	public static DeviceProvider install(String authority) {
		return Robolectric.setupContentProvider(DeviceProvider.class, authority);
	}

	/** Adds a row of column, value pairs. */
	public DeviceProvider addRow(Object... columnValues) {
		Map<String, Object> row = new HashMap<String, Object>();
		for (int i = 0; i + 1 < columnValues.length; i += 2) {
			row.put((String) columnValues[i], columnValues[i + 1]);
		}
		rows.add(row);
		return this;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		List<Map<String, Object>> sorted = new ArrayList<Map<String, Object>>(rows);
		if (sortOrder != null) {
			final String[] order = sortOrder.trim().split("\\s+");
			final int sign = order.length > 1 && order[1].equalsIgnoreCase("DESC") ? -1 : 1;
			Collections.sort(sorted, (a, b) -> sign * compare(a.get(order[0]), b.get(order[0])));
		}
		MatrixCursor cursor = new MatrixCursor(projection);
		for (Map<String, Object> row : sorted) {
			MatrixCursor.RowBuilder builder = cursor.newRow();
			for (String column : projection) {
				builder.add(row.get(column));
			}
		}
		return cursor;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static int compare(Object a, Object b) {
		return a == null ? (b == null ? 0 : -1) : b == null ? 1 : ((Comparable) a).compareTo(b);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Changes throw here, while the device providers accept insert, delete and update.
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
