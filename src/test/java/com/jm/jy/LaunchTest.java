package com.jm.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.android.packagelib.customview.MyViewPagerBanners;

import org.junit.Test;

/** The start: sign in, create the launcher activity, and see the dial screen. */
public class LaunchTest extends AppTestBase {
	@Test
	public void startShowsDialScreen() {
		start();
		assertEquals(APP_NAME, number());
		assertEquals(12, ((GridView) activity.findViewById(R.id.gv_dia)).getAdapter().getCount());
		assertTrue(shown(R.id.ad_view));
		assertEquals(2, ((MyViewPagerBanners) activity.findViewById(R.id.ad_view)).getChildCount());
		assertTrue(shown(R.id.label_bar));
	}
}
