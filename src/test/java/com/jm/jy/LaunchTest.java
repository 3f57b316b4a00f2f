/*
 * Checks the dial screen right after sign-in, and the same screen launched with no sign-in data,
 * where the pad still types, searches and calls but the placeholder banner opens nothing.
 */
package com.jm.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import com.android.packagelib.customview.MyViewPagerBanners;

import org.junit.Test;

/** The start: sign in, create the launcher activity, and see the dial screen. */
public class LaunchTest extends AppTestBase {
	@Test
	public void startShowsDialScreen() {
		start();
		// With nothing typed, the number area shows the signed-in app name.
		assertEquals(APP_NAME, number());
		assertEquals(12, ((GridView) activity.findViewById(R.id.gv_dia)).getAdapter().getCount());
		assertTrue(shown(R.id.ad_view));
		// Two sign-in banners give two banner pages.
		assertEquals(2, ((MyViewPagerBanners) activity.findViewById(R.id.ad_view)).getChildCount());
		assertTrue(shown(R.id.label_bar));
	}

	@Test
	public void withoutSignInDigitsSearchAndPlaceholderBannerOpensNothing() {
		launch();
		// With no sign-in data the number area starts empty.
		assertEquals("", number());
		type("13800138000");
		assertEquals("13800138000", number());
		assertTrue(shown(R.id.lv_contacts));
		tap(R.id.bt_call);
		assertEquals("13800138000", shadowOf(activity).getNextStartedActivity().getStringExtra("callnumber"));
		clear();
		((MyViewPagerBanners) activity.findViewById(R.id.ad_view)).getCurrentView().performClick();
		// The placeholder page has no address, so a click starts no activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
