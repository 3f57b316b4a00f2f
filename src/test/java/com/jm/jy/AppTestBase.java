/*
 * Registers fresh call-log and contacts providers before each test, so the test can add rows
 * before start. start signs in with two banners and launches MainActivity through Robolectric. The
 * helpers tap keypad positions and buttons or long-press, and each then drains the main looper so
 * posted work has run before assertions.
 */
package com.jm.jy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.CallLog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jm.jy.actvity.MainActivity;
import com.jm.jy.stub.DeviceProvider;
import com.jm.jy.stub.OperatorSignIn;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as a user would: signed in, with the phone's call log and contacts in place. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static final String APP_NAME = "测试回拨";
	protected DeviceProvider callLog;
	protected DeviceProvider contacts;
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void installDevice() {
		callLog = DeviceProvider.install(CallLog.AUTHORITY);
		contacts = DeviceProvider.install("com.android.contacts");
	}

	protected MainActivity start() {
		OperatorSignIn.signIn(APP_NAME, "drawable://" + R.drawable.callup, "https://one.example/",
				"drawable://" + R.drawable.calldown, "https://two.example/");
		return launch();
	}

	/** Creates the launcher activity, with or without sign-in data. */
	protected MainActivity launch() {
		// setup() runs create, start, postCreate, resume and makes the activity visible.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		settle();
		return activity;
	}

	/** Lets the fragment's worker threads finish (and the 300 ms search window pass), then runs the main thread's messages. */
	protected void settle() {
		try {
			// A real sleep is needed because worker threads are not driven by the paused looper;
			// 350 ms passes the 300 ms window by 50 ms.
			Thread.sleep(350);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the keypad keys of digits, one by one. */
	protected void type(String digits) {
		GridView pad = activity.findViewById(R.id.gv_dia);
		for (char c : digits.toCharArray()) {
			// Uses the pad adapter's key order, so '*' is position 9 and '0' position 10; a
			// character not on the pad gives -1.
			int position = "123456789*0#".indexOf(c);
			// A null view still reaches the grid's item click listener with the position.
			pad.performItemClick(null, position, position);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Long-presses 删除, which clears the number. */
	protected void clear() {
		activity.findViewById(R.id.bt_delete).performLongClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected String number() {
		// tv_softname shows the typed number; after sign-in with nothing typed the tests expect
		// the app name there.
		return ((TextView) activity.findViewById(R.id.tv_softname)).getText().toString();
	}

	protected void tap(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected boolean shown(int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
