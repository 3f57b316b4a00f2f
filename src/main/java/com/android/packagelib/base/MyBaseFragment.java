/*
 * Gives fragments a field holding the host activity, set on attach, and returns whatever root view
 * a subclass stored as the fragment's view.
 */
package com.android.packagelib.base;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragments: holds the host activity and the root view, which stays null until
 * the subclass inflates it.
 */
public class MyBaseFragment extends Fragment {
	protected Activity activity;
	protected View rootView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A rootView still null here means the fragment shows no view.
		return rootView;
	}
}
