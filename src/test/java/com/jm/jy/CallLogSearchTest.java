/*
 * Adds call-log and contact rows before start, then checks the record list under the hidden
 * keypad: which calls it keeps, how it orders and labels them, and what a tap does. Also checks
 * the contact search while digits are typed, matching by number, by sort-key letters turned into
 * keypad digits, and by initials.
 */
package com.jm.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.CallLog.Calls;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jm.jy.bean.ContractBean;

import org.junit.Test;

import java.util.Map;

/** The call log under the hidden keypad, and the contact search while typing. */
public class CallLogSearchTest extends AppTestBase {
	private void addCall(String number, String name, int type, long date) {
		// addRow takes alternating column names and values.
		callLog.addRow(Calls.NUMBER, number, Calls.CACHED_NAME, name, Calls.TYPE, type, Calls.DATE, date);
	}

	private void addContact(String name, String number, String sortKey) {
		contacts.addRow(Phone.DISPLAY_NAME, name, Phone.NUMBER, number, ContactsContract.Data.SORT_KEY_ALTERNATIVE, sortKey);
	}

	private ListAdapter list(int id) {
		return ((ListView) activity.findViewById(id)).getAdapter();
	}

	private String contactNames() {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list(R.id.lv_contacts).getCount(); i++) {
			names.append(((ContractBean) list(R.id.lv_contacts).getItem(i)).getName()).append(' ');
		}
		return names.toString().trim();
	}

	/** Types digits one a search window, as searches start at most once per 300 ms. */
	private void search(String digits) {
		// Each digit is followed by settle, whose 350 ms passes the 300 ms window, so every digit
		// starts its own search.
		for (char c : digits.toCharArray()) {
			type(String.valueOf(c));
			settle();
		}
	}

	@Test
	public void hiddenKeypadShowsCallLogAndTapCallsBack() {
		addCall("13800138000", "张三", Calls.INCOMING_TYPE, 1000L);
		addCall("13900139000", "李四", Calls.OUTGOING_TYPE, 2000L);
		start();
		tap(R.id.tv_dial);
		assertTrue(shown(R.id.lv_record));
		// Both calls are listed with the newest date first, 2000 before 1000.
		assertEquals(2, list(R.id.lv_record).getCount());
		assertEquals("13900139000", ((Map<?, ?>) list(R.id.lv_record).getItem(0)).get("number"));
		ListView records = activity.findViewById(R.id.lv_record);
		// Row 1 is the older incoming call; a tap opens the callback screen with its number.
		records.performItemClick(null, 1, 1);
		assertEquals("13800138000", shadowOf(activity).getNextStartedActivity().getStringExtra("callnumber"));
	}

	@Test
	public void callLogRules() {
		addCall("10086", null, Calls.MISSED_TYPE, 3000L);
		addCall("1234", "短号", Calls.INCOMING_TYPE, 2000L);
		addCall("13800138000", "张三", Calls.VOICEMAIL_TYPE, 1000L);
		start();
		ListAdapter records = list(R.id.lv_record);
		// Three calls give two rows. The newest, a missed call with no cached name, gets the
		// placeholder name and a type label; the second row's map has no type key, which
		// RecordAdapter shows blank.
		assertEquals(2, records.getCount());
		Map<?, ?> missed = (Map<?, ?>) records.getItem(0);
		assertEquals("未知", missed.get("name"));
		assertEquals("未接来电", missed.get("type"));
		assertFalse(((Map<?, ?>) records.getItem(1)).containsKey("type"));
	}

	@Test
	public void typingSearchesContactsAndClearingReturnsHome() {
		// The stored numbers contain dashes and spaces; the tap below expects the dialled number
		// without them.
		addContact("张三", "138-0013-8000", "ZHANG 张 SAN 三");
		addContact("李四", "020 8888 6666", "LI 李 SI 四");
		start();
		// The first digit switches to search: contacts and bottom bar show, while the banner and
		// label bar hide.
		search("1");
		assertTrue(shown(R.id.lv_contacts) && shown(R.id.linear_bottom));
		assertFalse(shown(R.id.ad_view) || shown(R.id.label_bar));
		// "13" occurs only in the first contact's number, and no letter maps to 1, so one name
		// remains.
		search("3");
		assertEquals("张三", contactNames());
		tap(R.id.bt_delete);
		settle();
		// Deleting back to one digit is expected to list both contacts again, in the order added.
		assertEquals("张三 李四", contactNames());
		((ListView) activity.findViewById(R.id.lv_contacts)).performItemClick(null, 0, 0);
		assertEquals("13800138000", shadowOf(activity).getNextStartedActivity().getStringExtra("callnumber"));
		clear();
		// Long-press clear returns to the home state with the label bar and banner shown.
		assertTrue(shown(R.id.label_bar) && shown(R.id.ad_view));
		assertFalse(shown(R.id.lv_contacts));
	}

	@Test
	public void searchMatchesNumberSortKeyAndInitials() {
		addContact("张三", "13800138000", "ZHANG 张 SAN 三");
		addContact("李四", "02088886666", "LI 李 SI 四");
		addContact("阿宝", "13900139000", "A 阿 MM B 宝");
		// A contact with empty number and sort key must simply never match.
		addContact("无名", "", "");
		start();
		// "888" occurs only in the 02088886666 number.
		search("888");
		assertEquals("李四", contactNames());
		clear();
		// No number contains 9426, but ZHANG on the keypad is Z=9, H=4, A=2, N=6, G=4, giving
		// 94264.
		search("9426");
		assertEquals("张三", contactNames());
		clear();
		// "22" is in no number, and AMMB maps to 2662, so the match must come from the initials A
		// and B.
		search("22");
		assertEquals("阿宝", contactNames());
	}
}
