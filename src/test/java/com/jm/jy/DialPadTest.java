/*
 * Checks typing and deleting on the pad, how the call button routes numbers by length and area
 * code, the dialogs it opens, and the key-tone players' lifecycle once settings are saved. call()
 * clears first, so each number is typed on an empty pad.
 */
package com.jm.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.jm.jy.actvity.CallBackActivity;
import com.jm.jy.actvity.MoreSetttingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Typing, deleting, calling and the settings they rest on. */
public class DialPadTest extends AppTestBase {
	@Test
	public void keysAppendTheirCharacters() {
		start();
		// Each character is tapped at its own pad position and appended in order.
		type("12*0#9");
		assertEquals("12*0#9", number());
	}

	@Test
	public void deleteRemovesLastAndLongPressClears() {
		start();
		type("138");
		// One tap removes the last character: "138" becomes "13".
		tap(R.id.bt_delete);
		assertEquals("13", number());
		clear();
		// Clearing brings back the app name, banner and label bar, and hides the bottom bar.
		assertEquals(APP_NAME, number());
		assertTrue(shown(R.id.ad_view));
		assertTrue(shown(R.id.label_bar));
		assertFalse(shown(R.id.linear_bottom));
	}

	@Test
	public void callRoutes() {
		start();
		// With nothing typed, the call button starts nothing.
		tap(R.id.bt_call);
		assertNull(shadowOf(activity).getNextStartedActivity());

		// An 11-digit mobile number and a 12-digit number with its area code go straight to the
		// callback screen.
		assertEquals("13800138000", call("13800138000").getStringExtra("callnumber"));
		assertEquals("075512345678", call("075512345678").getStringExtra("callnumber"));

		// A 7-digit number with no saved area code opens a dialog instead, and its confirm button
		// leads to the settings screen.
		assertNull(call("1234567"));
		AlertDialog select = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		select.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MoreSetttingsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// A 5-digit number gets a new notice dialog; its negative button is GONE because
		// AlertDialog hides buttons given no text, as in showRadioDialog.
		assertNull(call("12345"));
		AlertDialog notice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(notice != select && notice.isShowing());
		assertEquals(View.GONE, notice.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
	}

	@Test
	public void savedSettingsPrefixAreaCodeAndPlayTones() {
		// Settings are saved before start, and the shared preferences helper carries them into the
		// dial screen.
		MoreSetttingsActivity settings = Robolectric.setupActivity(MoreSetttingsActivity.class);
		((EditText) settings.findViewById(R.id.et_area_code)).setText("0755");
		((Switch) settings.findViewById(R.id.sw_call_voice)).setChecked(true);
		settings.findViewById(R.id.bt_save).performClick();
		assertTrue(settings.isFinishing());

		// Every data source gets default media info, so each player can be prepared.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		start();
		Intent callBack = call("1234567");
		// The saved 0755 goes in front of the 7-digit number, giving 07551234567.
		assertEquals("07551234567", callBack.getStringExtra("callnumber"));
		// clear() and seven digits give seven players, one per key; the newest still plays and the
		// one before has been released.
		assertEquals(7, players.size());
		assertTrue(players.get(6).isPlaying());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(5)).getState());
		// ASSERT makes any illegal state change fail the test, so pause must stop the player and
		// destroy must release it, in that order.
		shadowOf(players.get(6)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		controller.pause();
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(players.get(6)).getState());
		controller.stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(6)).getState());
	}

	@Test
	public void tapOnNumberToastsIt() {
		start();
		type("10086");
		tap(R.id.tv_softname);
		// Tapping the number area shows the typed number in a toast.
		assertEquals("10086", ShadowToast.getTextOfLatestToast());
	}

	/** Types number, presses 呼叫 and returns the callback screen it opened, or null. */
	private Intent call(String number) {
		clear();
		type(number);
		tap(R.id.bt_call);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent != null) {
			assertEquals(CallBackActivity.class.getName(), intent.getComponent().getClassName());
		}
		return intent;
	}
}
