/*
 * After sign-in, checks that the banner turns on its timer, that a tap on the shown page opens
 * that page's address in the web screen, and that pausing stops the turning. Also checks the
 * balance button and how the dial label and the left button switch among the keypad, the call log
 * and the contact views.
 */
package com.jm.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.android.packagelib.customview.MyViewPagerBanners;
import com.jm.jy.actvity.AllWebViewActivity;
import com.jm.jy.actvity.BanlanceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The banner, the balance screen and the keypad toggle. */
public class BannerTest extends AppTestBase {
	@Test
	public void bannerTurnsWhileResumedAndOpensShownPage() {
		start();
		MyViewPagerBanners banner = activity.findViewById(R.id.ad_view);
		// start's settle has let the image loader set the second page's drawable.
		assertNotNull(((ImageView) banner.getChildAt(1)).getDrawable());
		assertEquals(0, banner.getDisplayedChild());
		// 5 s of looper time covers one 4000 ms turn but not a second at 8000 ms, so page 1 is
		// shown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(1, banner.getDisplayedChild());
		// Clicking page 1 must open the second banner's address, in an intent and then in the
		// WebView.
		banner.getCurrentView().performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(AllWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("https://two.example/", page.getStringExtra("url_key"));
		AllWebViewActivity web = Robolectric.buildActivity(AllWebViewActivity.class, page).setup().get();
		WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://two.example/", shadowOf(webView).getLastLoadedUrl());
		// Pausing the activity is expected to stop the cycle, leaving page 1 shown.
		controller.pause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(1, banner.getDisplayedChild());
	}

	@Test
	public void balanceOpensBalanceScreen() {
		start();
		tap(R.id.tv_balance);
		assertEquals(BanlanceActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void dialLabelAndLeftButtonToggleKeypad() {
		start();
		// Hiding the keypad switches the icon to callup and shows only the record list; a second
		// tap restores calldown, the number row and the banner.
		tap(R.id.tv_dial);
		assertEquals(R.drawable.callup, keypadIcon());
		assertTrue(shown(R.id.lv_record));
		assertFalse(shown(R.id.lin_call_number) || shown(R.id.ad_view));
		tap(R.id.tv_dial);
		assertEquals(R.drawable.calldown, keypadIcon());
		assertTrue(shown(R.id.lin_call_number) && shown(R.id.ad_view));
		assertFalse(shown(R.id.lv_record));

		// With a digit typed, the left button hides the number row, banner and records; a second
		// tap reopens the number row with contacts but not the banner.
		type("5");
		tap(R.id.bt_leftimage);
		assertFalse(shown(R.id.lin_call_number) || shown(R.id.ad_view) || shown(R.id.lv_record));
		tap(R.id.bt_leftimage);
		assertTrue(shown(R.id.lin_call_number) && shown(R.id.lv_contacts));
		assertFalse(shown(R.id.ad_view));

		tap(R.id.bt_leftimage);
		// Clearing while hidden brings the icon back to calldown, and the label then hides the
		// keypad to the record list again.
		clear();
		assertEquals(R.drawable.calldown, keypadIcon());
		tap(R.id.tv_dial);
		assertTrue(shown(R.id.lv_record));
		assertFalse(shown(R.id.lin_call_number));
	}

	private int keypadIcon() {
		ImageView icon = activity.findViewById(R.id.iv_leftcall);
		// getCreatedFromResId gives the resource id the drawable was loaded from.
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}
}
