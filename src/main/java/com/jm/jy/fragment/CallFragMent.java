/*
 * Implements a dialer screen: keypad taps build a number in sb, and tv_softname shows it. A text
 * watcher on tv_softname switches between home mode (banner, keypad, app name as a label) and
 * search mode, where typed digits filter the phone's contacts. The call log is read into listItems
 * and the contacts into mList on worker threads, and two Handlers put the results into the list
 * adapters. Taps on the call button, on a call-log row or on a contact all go through callPhone,
 * which may add the saved area code before starting CallBackActivity.
 */
package com.jm.jy.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.packagelib.base.MyBaseFragment;
import com.android.packagelib.customview.MyViewPagerBanners;
import com.android.packagelib.dialog.MyCustomDialog;
import com.android.packagelib.shareprefrence.SharePreferceTool;
import com.android.packagelib.utils.MyToast;
import com.jm.jy.R;
import com.jm.jy.actvity.AllWebViewActivity;
import com.jm.jy.actvity.BanlanceActivity;
import com.jm.jy.actvity.CallBackActivity;
import com.jm.jy.actvity.MoreSetttingsActivity;
import com.jm.jy.adapter.MySerachContactAdapter;
import com.jm.jy.adapter.PhoneNumberAdapter;
import com.jm.jy.adapter.RecordAdapter;
import com.jm.jy.application.NtsApplication;
import com.jm.jy.bean.ContractBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * mList and list are written by worker threads and read by contactsHandler, so they are replaced
 * whole rather than edited where the main thread could see them mid-update.
 */
public class CallFragMent extends MyBaseFragment implements View.OnClickListener {
	private PhoneNumberAdapter phoneNumberAdapter;
	private NtsApplication ntsApplication;
	private GridView gvDia;
	private RecordAdapter recordAdapter;
	/**
	 * Holds the character for the last keypad tap; the grid listener appends it to sb.
	 */
	private String number = "";
	/**
	 * Digits typed so far. It is emptied by a long press on delete and when the text becomes
	 * empty, so it stays in step with what tv_softname shows.
	 */
	StringBuffer sb = new StringBuffer();
	private DisLabelListener disLabelListener;
	/**
	 * Labels stored under the "type" key of each call-log map, one per call type that getRecord
	 * recognises.
	 */
	private static String incoming = "来电";
	private static String outgoing = "去电";
	private static String missed = "未接来电";
	int bottom_height = 0;
	private ListView lvRecord;
	private List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
	/**
	 * waitTime and touchTime throttle showSearch: a search starts only if at least 300 ms have
	 * passed since the last one started.
	 */
	long waitTime = 300;
	long touchTime = 0;
	private RelativeLayout call_list;
	private LinearLayout bt_leftimage;
	private LinearLayout bt_call;
	private LinearLayout bt_delete;
	private MediaPlayer mediaPlayer;
	private int list_width = 0;
	private int list_height = 0;
	private MyViewPagerBanners myViewPagerBanners;
	private ArrayList<String> mImageUrl = null;
	private TextView tv_softname;
	/**
	 * Toggled by showSearch so that its own setText call, which re-enters onTextChanged, is
	 * ignored on the nested pass.
	 */
	private boolean isWrite = false;
	/**
	 * True when the latest edit shortened the number; searchConstract then shows the full contact
	 * list instead of filtering.
	 */
	private boolean isAfresh = false;
	private ListView lvSerachContacts;
	/**
	 * True while search mode is active; showNumber and onTextChanged use it to decide what to show
	 * when the keypad is toggled.
	 */
	private boolean contactIsShow = false;
	private MySerachContactAdapter mySerachContactAdapter;
	/**
	 * Every contact loaded by getPhoneContacts. It starts as an empty list in onActivityCreated
	 * and is swapped for the loaded list by the loading thread.
	 */
	private List<ContractBean> mList;
	private LinearLayout tv_balance;
	private LinearLayout linear_bottom;
	private LinearLayout linBottomNum;
	/**
	 * Latest filter result. SearchContract builds it and contactsHandler reads it on message 1.
	 */
	private List<ContractBean> list;
	private ImageView iv_leftcall;
	String numberphone = "";
	int pagesize = 0;
	/**
	 * Whether the keypad row is visible. showNumber flips it, and returning to home mode resets it
	 * to true.
	 */
	private boolean isGvShow = true;
	public static int isauto = 1;

	/**
	 * Implemented by the host activity: disLabel(true) is sent on entering search mode and
	 * disLabel(false) on returning to home mode.
	 */
	public interface DisLabelListener {
		void disLabel(boolean isHidden);
	}

	/**
	 * getPhoneContacts reads these columns by index, so the order matters: 0 is the name, 1 the
	 * number, 2 the alternative sort key.
	 */
	private static final String[] PHONES_PROJECTION = new String[] { Phone.DISPLAY_NAME, Phone.NUMBER,
			ContactsContract.Data.SORT_KEY_ALTERNATIVE, };

	/**
	 * Worker threads post here so that the contact adapter is updated on this handler's thread.
	 * Message 0 shows the full list after loading; message 1 shows the SearchContract result.
	 */
	Handler contactsHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				if (mList != null && mySerachContactAdapter != null) {
					try {
						mySerachContactAdapter.updateListView(mList);
						mySerachContactAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else if (msg.what == 1) {
				try {
					mySerachContactAdapter.updateListView(list);
				} catch (Exception e) {
				}
			}
		}
	};

	/**
	 * Asks the user to set an area code. Confirming opens MoreSetttingsActivity, and cancelling
	 * does nothing.
	 */
	private void ShowDialog() {
		MyCustomDialog.showSelectDialog(activity, "你还未设置区号，是否进入设置界面设置区号？",
				new MyCustomDialog.DialogClickListener() {

					@Override
					public void cancel() {
					}

					@Override
					public void confirm() {
						startActivity(new Intent(activity, MoreSetttingsActivity.class));
					}
				});
	}

	/** 呼叫 **/
	private void callPhone(int length, String phone) {
		// Chooses by length: a 7- or 8-character number needs the saved area code, 11 or 12
		// characters are called as they are, and any other length only shows a hint dialog. For
		// example, area code "021" and "1234567" give "0211234567". Characters such as "*" and "#"
		// count toward the length.
		this.numberphone = phone;
		String areaCode = ntsApplication.getSpUtil().getString("area_code");//获取区号
		if (areaCode.equals("") && (length == 8 || length == 7)) {
			// 无区号，拨打7或8位号码时提示设置区号
			ShowDialog();
		} else if ((!areaCode.equals("") && (length == 8 || length == 7)) || length == 12 || length == 11) {
			// 有区号拨打7或8位号码，或拨打11、12位号码，直接回拨
			if (length == 8 || length == 7) {
				this.numberphone = areaCode + phone;
			}
			// The final number reaches CallBackActivity under the "callnumber" key.
			Intent intent = new Intent(activity, CallBackActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("callnumber", numberphone);
			intent.putExtras(bundle);
			startActivity(intent);
		} else {
			MyCustomDialog.showRadioDialog(getActivity(), "打固话，请加区号；打短号，请用本机打",
					new MyCustomDialog.DialogClickListener() {

						@Override
						public void cancel() {
						}

						@Override
						public void confirm() {
						}
					});
		}
	}

	/**
	 * 播放按键音
	 * 
	 * @param index
	 */
	private void callVoice(int index) {
		// index is the keypad grid position. Positions 0 to 8 play the clips dtmf_1 to dtmf_9, and
		// position 10 plays dtmf_0.
		SharePreferceTool spUtil = NtsApplication.getInstance().getSpUtil();
		if (spUtil.getBoolean("call_voice")) {//先判断是否开启了拨号音，若没有则不执行以下语句。
			if (mediaPlayer != null) {// The last key's player is released before the next is made.
				mediaPlayer.release();
			}
			switch (index) {//按下哪个键时，播放对应的按键音频
			case 0:
				mediaPlayer = MediaPlayer.create(activity, R.raw.dtmf_1);
				mediaPlayer.start();
				break;
			case 1:
				mediaPlayer = MediaPlayer.create(activity, R.raw.dtmf_2);
				mediaPlayer.start();
				break;
			case 2:
				mediaPlayer = MediaPlayer.create(activity, R.raw.dtmf_3);
				mediaPlayer.start();
				break;
			case 3:
				mediaPlayer = MediaPlayer.create(activity, R.raw.dtmf_4);
				mediaPlayer.start();
				break;
			case 4:
				mediaPlayer = MediaPlayer.create(activity, R.raw.dtmf_5);
				mediaPlayer.start();
				break;
			case 5:
				mediaPlayer = MediaPlayer.create(activity, R.raw.dtmf_6);
				mediaPlayer.start();
				break;
			case 6:
				mediaPlayer = MediaPlayer.create(activity, R.raw.dtmf_7);
				mediaPlayer.start();
				break;
			case 7:
				mediaPlayer = MediaPlayer.create(activity, R.raw.dtmf_8);
				mediaPlayer.start();
				break;
			case 8:
				mediaPlayer = MediaPlayer.create(activity, R.raw.dtmf_9);
				mediaPlayer.start();
				break;
			case 9:
				mediaPlayer = MediaPlayer.create(activity, R.raw.dtmf_1);
				mediaPlayer.start();
				break;
			case 10:
				mediaPlayer = MediaPlayer.create(activity, R.raw.dtmf_0);
				mediaPlayer.start();
				break;
			case 11:
				mediaPlayer = MediaPlayer.create(activity, R.raw.dtmf_1);
				mediaPlayer.start();
				break;
			}
		}
	}

	/**
	 * Can run on a worker thread (from onActivityCreated) or on the main thread (from onResume).
	 * The adapter is always set through handler, so it lands on the main thread either way. The two
	 * runs take turns, so they do not fill listItems together.
	 */
	private synchronized void getRecord() {
		// 1.得到ContentResolver 对象
		listItems.clear();
		ContentResolver resolver = activity.getContentResolver();
		// 2.得到Uri
		Uri uri = CallLog.Calls.CONTENT_URI;

		String[] projection = { CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.TYPE, CallLog.Calls.DATE };
		// 3.查询数据
		Cursor cursor = resolver.query(uri, projection, null, null, CallLog.Calls.DEFAULT_SORT_ORDER);
		if (cursor != null) {
			// At most 80 rows are read. i counts rows read, not rows kept, so rows dropped by the
			// length check below still use up the quota.
			int count = cursor.getCount();
			if (count > 80) {
				count = 80;
			}
			int i = 0;
			while (cursor.moveToNext() && i < count) {
				i++;
				Map<String, Object> map = new HashMap<String, Object>();

				String temp_name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
				String temp_number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
				String temp_type = cursor.getString(cursor.getColumnIndex(CallLog.Calls.TYPE));
				String temp_date = cursor.getString(cursor.getColumnIndex(CallLog.Calls.DATE));
				// The DATE column holds epoch milliseconds, which are formatted in the device's
				// default time zone, e.g. "2020-01-02 03:04:05".
				SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String date = sfd.format(new Date(Long.parseLong(temp_date)));
				// Numbers of four characters or fewer are dropped entirely, so these rows never
				// reach the list.
				if (temp_number.length() > 4) {
					map.put("date", date);
					if (null == temp_name) {
						temp_name = "未知";
						Log.e("temp_name", "" + temp_name);
					}
					map.put("name", temp_name);
					// Any other type leaves the map without a "type" key.
					if (temp_type.equals(String.valueOf(CallLog.Calls.INCOMING_TYPE))) {
						map.put("type", incoming);
					} else if (temp_type.equals(String.valueOf(CallLog.Calls.OUTGOING_TYPE))) {
						map.put("type", outgoing);
					} else if (temp_type.equals(String.valueOf(CallLog.Calls.MISSED_TYPE))) {
						map.put("type", missed);
					} else {
						Log.e("Test", "erro");
					}
					map.put("number", temp_number);
					listItems.add(map);
				}
			}
			cursor.close();
			// The click listener indexes listItems by row position, so listItems must stay in the
			// same order as the adapter built from it.
			lvRecord = rootView.findViewById(R.id.lv_record);
			lvRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					String number = (String) listItems.get(position).get("number");
					callPhone(number.length(), number);
				}
			});
			// The adapter is not set here; message 0 asks handler to build it from the list just
			// filled.
			handler.sendEmptyMessage(0);
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// A new RecordAdapter over the shared listItems is built on every reload rather
				// than the old one being refreshed.
				recordAdapter = new RecordAdapter(activity, listItems);
				lvRecord.setAdapter(recordAdapter);
				break;
			}
		}
	};

	private void initView() {

		tv_balance = rootView.findViewById(R.id.tv_balance);
		iv_leftcall = rootView.findViewById(R.id.iv_leftcall);
		call_list = rootView.findViewById(R.id.call_list);
		myViewPagerBanners = rootView.findViewById(R.id.ad_view);
		// The banner is as wide as the stored "phoneWidth" and 198/320 of it high, using integer
		// division: 1080 gives 1080*198/320 = 668.
		ViewGroup.LayoutParams layoutParams = myViewPagerBanners.getLayoutParams();
		layoutParams.width = SharePreferceTool.getInstance(activity).getInt("phoneWidth");
		layoutParams.height = SharePreferceTool.getInstance(activity).getInt("phoneWidth") * 198 / 320;
		myViewPagerBanners.setLayoutParams(layoutParams);
		setBannersData();

		Log.e("数据高度", list_height + "");
		Log.e("广告高度", SharePreferceTool.getInstance(activity).getInt("phoneWidth") * 198 / 320 + "");
		Log.e("数据高度", (list_height - (SharePreferceTool.getInstance(activity).getInt("phoneWidth") * 198 / 320)) + "");

		lvSerachContacts = rootView.findViewById(R.id.lv_contacts);
		// The adapter starts with mList as it is when initView runs; contactsHandler later swaps
		// in the loaded list or filtered lists.
		mySerachContactAdapter = new MySerachContactAdapter(activity, mList);
		lvSerachContacts.setAdapter(mySerachContactAdapter);
		linear_bottom = rootView.findViewById(R.id.linear_bottom);
		bt_leftimage = rootView.findViewById(R.id.bt_leftimage);
		bt_call = rootView.findViewById(R.id.bt_call);
		bt_delete = rootView.findViewById(R.id.bt_delete);
		tv_softname = rootView.findViewById(R.id.tv_softname);
		linBottomNum = rootView.findViewById(R.id.lin_call_number);
		gvDia = rootView.findViewById(R.id.gv_dia);
		phoneNumberAdapter = new PhoneNumberAdapter(activity);
		gvDia.setAdapter(phoneNumberAdapter);
		// Only ACTION_MOVE is consumed, so the grid cannot scroll, while down and up events still
		// reach it and item clicks still fire.
		gvDia.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					return true; // 禁止GridView滚动
				}
				return false;
			}
		});

		tv_softname.setOnClickListener(this);
		bt_leftimage.setOnClickListener(this);
		bt_call.setOnClickListener(this);
		bt_delete.setOnClickListener(this);
		tv_balance.setOnClickListener(this);

		lvSerachContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The contact's phone was stored without spaces or dashes, so its length matches
				// the rules in callPhone.
				ContractBean contractBean = (ContractBean) mySerachContactAdapter.getItem(position);
				callPhone(contractBean.getPhone().length(), contractBean.getPhone());
			}
		});

		bt_delete.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// Returning false leaves the long press unconsumed. If a click on bt_delete
				// follows, the length check in onClick covers the now-empty buffer.
				sb.setLength(0);
				tv_softname.setText("");
				return false;
			}
		});

		tv_softname.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The app name doubles as the idle label. Text that is non-empty and not that name
				// means search mode, empty text means home mode, and the name itself matches
				// neither branch.
				RelativeLayout.LayoutParams linParams = (RelativeLayout.LayoutParams) linBottomNum.getLayoutParams();

				if (!TextUtils.isEmpty(tv_softname.getText().toString()) && (ntsApplication.getLoginStep1Code0() == null || !tv_softname.getText().toString().equals(ntsApplication.getLoginStep1Code0().app.appname))) {
					// setText reports the whole new text as count, so a deletion is a shorter number
					// than the one already in search mode.
					boolean deleted = contactIsShow && count < before;
					myViewPagerBanners.setVisibility(View.GONE);
					contactIsShow = true;
					// The top margin equals the banner height, so the number row sits where the
					// hidden banner was.
					linParams.topMargin = SharePreferceTool.getInstance(activity).getInt("phoneWidth") * 198 / 320;
					linParams.bottomMargin = bottom_height;
					linBottomNum.setLayoutParams(linParams);
					disLabelListener.disLabel(true);
					linear_bottom.setVisibility(View.VISIBLE);
					lvSerachContacts.setVisibility(View.VISIBLE);
					lvRecord.setVisibility(View.GONE);
					// A count of 0 tells showSearch the edit was a deletion.
					showSearch(s, deleted ? 0 : count);
				} else if (TextUtils.isEmpty(tv_softname.getText().toString())) {
					// 此情况一般是首页，linBottomNum 在首页的位置只能在底部
					linParams.bottomMargin = 0;
					linParams.topMargin = 0;
					linBottomNum.setLayoutParams(linParams);
					sb.setLength(0);
					if (ntsApplication.getLoginStep1Code0()!=null){
						// This setText re-enters onTextChanged with the app name, which matches
						// neither branch, so the nested call changes nothing.
						tv_softname.setText(ntsApplication.getLoginStep1Code0().app.appname);
					}
					disLabelListener.disLabel(false);
					linear_bottom.setVisibility(View.GONE);
					lvSerachContacts.setVisibility(View.GONE);
					// The keypad slides in from the bottom and the banner from the top as home
					// mode is restored.
					linBottomNum.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_bottom_in));
					myViewPagerBanners.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_top_in));
					linBottomNum.setVisibility(View.VISIBLE);
					// The keypad is shown again, so showNumber's state and icon follow it.
					isGvShow = true;
					iv_leftcall.setImageResource(R.drawable.calldown);
					myViewPagerBanners.setVisibility(View.VISIBLE);
					contactIsShow = false;
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		gvDia.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Positions 0 to 8 give digits 1 to 9, 9 gives "*", 10 gives "0" and 11 gives "#";
				// tapping position 4, for example, appends "5".
				switch (position) {
				case 0:
					callVoice(0);
					number = String.valueOf(position + 1);
					break;
				case 1:
					callVoice(1);
					number = String.valueOf(position + 1);
					break;
				case 2:
					callVoice(2);
					number = String.valueOf(position + 1);
					break;
				case 3:
					callVoice(3);
					number = String.valueOf(position + 1);
					break;
				case 4:
					callVoice(4);
					number = String.valueOf(position + 1);
					break;
				case 5:
					callVoice(5);
					number = String.valueOf(position + 1);
					break;
				case 6:
					callVoice(6);
					number = String.valueOf(position + 1);
					break;
				case 7:
					callVoice(7);
					number = String.valueOf(position + 1);
					break;
				case 8:
					callVoice(8);
					number = String.valueOf(position + 1);
					break;
				case 9:
					callVoice(9);
					number = "*";
					break;
				case 10:
					callVoice(10);
					number = "0";
					break;
				case 11:
					callVoice(11);
					number = "#";
					break;
				}
				sb.append(number);
				// This setText fires onTextChanged, which switches to search mode and starts a
				// search for the new number.
				tv_softname.setText(sb.toString());
			}
		});
	}

	/**
	 * After a deletion the adapter gets the whole of mList, or mList is loaded on a thread first
	 * if it is null. Otherwise a SearchContract thread filters by the current text with spaces
	 * removed.
	 */
	private void searchConstract(boolean isAfresh) {
		if (isAfresh) {
			if (mList != null) {
				try {
					mySerachContactAdapter.updateListView(mList);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				new Thread(new Runnable() {

					@Override
					public void run() {
						mList = getPhoneContacts();
						contactsHandler.sendEmptyMessage(0);
					}
				}).start();
			}
		} else {
			String temp = tv_softname.getText().toString().replace(" ", "");
			SearchContract searchContract = new SearchContract(temp);
			searchContract.start();
		}
	}

	/**
	 * Maps each letter or digit to its phone-keypad digit (ABC to 2 through WXYZ to 9, in either
	 * case) and drops any other character. With isAfresh true, the character after each mapped one
	 * is skipped: getNum("Li Lei", false) gives "54534", while getNum("ab1c", true) gives "21".
	 */
	private String getNum(String s, boolean isAfresh) {
		String temp = "";
		for (int i = 0; i < s.length(); i++) {
			String temp2 = s.charAt(i) + "";

			if (temp2.equals("1")) {
				temp = temp + "1";
				if (isAfresh) {
					i++;
				}
			} else if (temp2.equals("A") || temp2.equals("B") || temp2.equals("C") || temp2.equals("2") || temp2.equals("a") || temp2.equals("b")
					|| temp2.equals("c")) {
				temp = temp + "2";
				if (isAfresh) {
					i++;
				}
			} else if (temp2.equals("D") || temp2.equals("E") || temp2.equals("F") || temp2.equals("3") || temp2.equals("d") || temp2.equals("e")
					|| temp2.equals("f")) {
				temp = temp + "3";
				if (isAfresh) {
					i++;
				}
			} else if (temp2.equals("G") || temp2.equals("H") || temp2.equals("I") || temp2.equals("4") || temp2.equals("g") || temp2.equals("h")
					|| temp2.equals("i")) {
				temp = temp + "4";
				if (isAfresh) {
					i++;
				}
			} else if (temp2.equals("J") || temp2.equals("K") || temp2.equals("L") || temp2.equals("5") || temp2.equals("j") || temp2.equals("k")
					|| temp2.equals("l")) {
				temp = temp + "5";
				if (isAfresh) {
					i++;
				}
			} else if (temp2.equals("M") || temp2.equals("N") || temp2.equals("O") || temp2.equals("6") || temp2.equals("m") || temp2.equals("n")
					|| temp2.equals("o")) {
				temp = temp + "6";
				if (isAfresh) {
					i++;
				}
			} else if (temp2.equals("P") || temp2.equals("Q") || temp2.equals("R") || temp2.equals("S") || temp2.equals("7") || temp2.equals("p")
					|| temp2.equals("q") || temp2.equals("r") || temp2.equals("s")) {
				temp = temp + "7";
				if (isAfresh) {
					i++;
				}
			} else if (temp2.equals("T") || temp2.equals("U") || temp2.equals("V") || temp2.equals("8") || temp2.equals("t") || temp2.equals("u")
					|| temp2.equals("v")) {
				temp = temp + "8";
				if (isAfresh) {
					i++;
				}
			} else if (temp2.equals("W") || temp2.equals("X") || temp2.equals("Y") || temp2.equals("Z") || temp2.equals("9") || temp2.equals("w")
					|| temp2.equals("x") || temp2.equals("y") || temp2.equals("z")) {
				temp = temp + "9";
				if (isAfresh) {
					i++;
				}
			} else if (temp2.equals("0")) {
				temp = temp + "0";
				if (isAfresh) {
					i++;
				}
			}
		}
		return temp;
	}
	
	/**
	 * Reloads every contact on a new thread, replaces mList and posts message 0 so the full list
	 * is shown.
	 */
	private void searchContacts(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				mList = getPhoneContacts();
				contactsHandler.sendEmptyMessage(0);
			}
		}).start();
		
	}

	/***
	 * 得到手机通讯录联系人信息
	 **/
	private List<ContractBean> getPhoneContacts() {
		// Each row of Phone.CONTENT_URI is one phone number, so a contact with two numbers yields
		// two beans.
		ContentResolver resolver = activity.getBaseContext().getContentResolver();

		// 得到手机通讯录联系人信息
		Cursor phoneCursor = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);

		List<ContractBean> listContracts = new ArrayList<ContractBean>();
		if (phoneCursor != null) {
			// On an empty cursor moveToFirst leaves it after the last row, so the loop body does
			// not run.
			phoneCursor.moveToFirst();
			while (!phoneCursor.isAfterLast()) {
				ContractBean contractBean = new ContractBean();
				String search = "";
				// 得到手机号码
				String phoneNumber = phoneCursor.getString(1);
				// 得到联系人名称
				String contactName = phoneCursor.getString(0);

				if (!TextUtils.isEmpty(phoneNumber)) {
					// Spaces and dashes are removed so that numbers compare and measure the same
					// as typed ones; a null or empty number becomes "".
					phoneNumber = phoneNumber.replace(" ", "").replace("-", "");
				} else {
					phoneNumber = "";
				}

				String contracts = phoneCursor.getString(2);
				contractBean.setName(contactName);
				contractBean.setPhone(phoneNumber);

				// Beans with an empty sort key get no search or zimu values.
				if (!TextUtils.isEmpty(contracts)) {
					search = getNum(contracts, false);
					contractBean.setSearch(search);
					String initials = "";
					// Only one-character tokens of the sort key become initials: "A b Cd" gives
					// "Ab", and getNum("Ab", true) then gives "2".
					String[] temp = contracts.split(" ");
					if (temp.length > 0) {
						for (int i = 0; i < temp.length; i++) {
							if (temp[i].length() == 1) {
								initials = initials + temp[i];
							}
						}
					}

					String zimu = getNum(initials, true);
					contractBean.setZimu(zimu);
				}
				listContracts.add(contractBean);
				phoneCursor.moveToNext();
			}

			if (phoneCursor != null) {
				phoneCursor.close();
			}
		}
		return listContracts;
	}

	/**
	 * The text is split with spaces removed into a first piece of 3 and then pieces of 4, and the
	 * pieces are joined back: "13812345678" gives "138", "1234" and "5678", joined as
	 * "13812345678".
	 */
	private void showSearch(CharSequence s, int count) {

		// The setText below calls onTextChanged and so this method again. The flag makes that
		// nested call only reset itself, which stops an endless loop.
		if (isWrite) {
			isWrite = false;
		} else {
			isWrite = true;
			String temp_s = "";
			String temp = s.toString().replace(" ", "");
			int index = 0;
			if (3 < temp.length()) {
				temp_s = temp_s + temp.substring(index, index + 3);
				index = index + 3;
			}

			while (index + 4 < temp.length()) {
				temp_s = temp_s + temp.substring(index, index + 4);
				index += 4;
			}
			temp_s += temp.substring(index, temp.length());

			tv_softname.setText(temp_s);

			// count is 0 for a deletion (see onTextChanged).
			if (count == 0) {
				isAfresh = true;
			} else {
				isAfresh = false;
			}

			long currentTime = System.currentTimeMillis();
			// Keys tapped 0 ms and 200 ms apart start only one search, so the list can lag behind
			// the number until the next key is tapped after the 300 ms gap.
			if ((currentTime - touchTime) >= waitTime) {
				touchTime = currentTime;
				searchConstract(isAfresh);
			}
			lvSerachContacts.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Filters mList on its own thread, keeping each contact whose phone, keypad spelling (search)
	 * or initials (zimu) contain the typed digits. It then posts message 1 so that contactsHandler
	 * shows list.
	 */
	class SearchContract extends Thread {
		String body;

		SearchContract(String body) {
			this.body = body;
		}

		@Override
		public void run() {
			super.run();
			Iterator<ContractBean> iterator = mList.iterator();
			list = new ArrayList<ContractBean>();
			list.clear();
			while (iterator.hasNext()) {
				ContractBean next = iterator.next();

				String search = next.getSearch();
				String phone = next.getPhone();
				if (!TextUtils.isEmpty(phone)) {
					phone = phone.replace(" ", "");
				}
				String zimu = next.getZimu();
				// contains matches anywhere, so "534" and "54" both match the search value
				// "54534".
				if (phone.contains(body) || search.contains(body) || zimu.contains(body)) {
					list.add(next);
				}
			}
			contactsHandler.sendEmptyMessage(1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// When the base class already returns a view, the existing rootView is reused instead of
		// being inflated again.
		if (super.onCreateView(inflater, container, savedInstanceState) != null) {
			return rootView;
		} else {
			rootView = inflater.inflate(R.layout.fragment_call, container, false);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// ntsApplication, mList and list must be set before initView, which passes mList to the
		// adapter and reads login data for the banners. The two loading threads run alongside
		// initView.
		ntsApplication = NtsApplication.getInstance();
		bottom_height = ntsApplication.getSpUtil().getInt("bottom_height");
		mList = new ArrayList<ContractBean>();
		list = new ArrayList<ContractBean>();

		new Thread(new Runnable() {

			@Override
			public void run() {
				getRecord();
			}
		}).start();
		searchContacts();
		initView();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// If the activity does not implement DisLabelListener, the cast fails, the error is
			// only printed, and the field stays null.
			disLabelListener = (DisLabelListener) activity;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_call:// 拨打电话
			int length = tv_softname.getText().toString().length();
			// Pressing call while the idle app name is showing does nothing.
			if (ntsApplication.getLoginStep1Code0() == null || !tv_softname.getText().toString().equals(ntsApplication.getLoginStep1Code0().app.appname)) {
				callPhone(length, tv_softname.getText().toString());
			}
			break;
		case R.id.bt_delete:// 删除电话号码，一位的。
			if (sb.length() > 0) {
				// Removes the last typed character. Showing the shorter buffer fires
				// onTextChanged, and an empty buffer returns the screen to home mode.
				sb.deleteCharAt(sb.length() - 1);
			}
			tv_softname.setText(sb);
			break;
		case R.id.tv_balance:// 点击跳转到 余额
			startActivity(new Intent(activity, BanlanceActivity.class));
			break;
		case R.id.tv_softname:
			MyToast.showShort(activity, tv_softname.getText().toString());
			break;
		case R.id.bt_leftimage:// 控制拨号键盘的显示与隐藏
			showNumber();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the banner cycle and frees the key-tone player; the field is set to null so that
		// no later code uses a released player.
		myViewPagerBanners.pushImageCycle();
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		myViewPagerBanners.pushImageCycle();
		// Only a player that is still sounding is paused and stopped; the player is released in
		// onDestroy or by the next key tone.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			mediaPlayer.stop();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clearing the text fires the watcher, which returns to home mode and puts the app name
		// back. The call log is then read again on the main thread.
		tv_softname.setText("");
		getRecord();
		myViewPagerBanners.startImageCycle();
	}

	private void setBannersData() {
		// Creates the list that refreshBanners clears and refills, so it must run first.
		mImageUrl = new ArrayList<String>();
		refreshBanners();
	}

	/*
	 * 刷新点击条幅
	 */
	public void refreshBanners() {
		mImageUrl.clear();
		// One image URL per dial_banner item; without login data a single null entry still gives
		// the banner one placeholder page.
		if (ntsApplication.getLoginStep1Code0()!=null){
			pagesize = ntsApplication.getLoginStep1Code0().dial_banner.size();
			for (int i = 0; i < pagesize; i++) {
				mImageUrl.add(ntsApplication.getLoginStep1Code0().dial_banner.get(i).ico);
			}
		} else {
			mImageUrl.add(null);
		}
		myViewPagerBanners.setImageResources(mImageUrl, bannersListener);
	}

	private MyViewPagerBanners.PagerBannersListener bannersListener = new MyViewPagerBanners.PagerBannersListener() {
		@Override
		public void ShowImage(String imageurl, ImageView imageView) {
			// Each banner image is loaded from its URL by the Universal Image Loader.
			ImageLoader.getInstance().displayImage(imageurl, imageView);
		}

		@Override
		public void onImageClick(int position, View view) {
			if (ntsApplication.getLoginStep1Code0() == null) {// The placeholder page has no link.
				return;
			}
			Intent intent = new Intent(activity, AllWebViewActivity.class);
			// The position wraps around the banner count: position 5 with 3 banners opens banner
			// 2's url.
			intent.putExtra("url_key", ntsApplication.getLoginStep1Code0().dial_banner.get(position % mImageUrl.size()).url);
			activity.startActivity(intent);
		}
	};

	/*
	 * 显示/隐藏号码区域
	 */
	public void showNumber() {
		// Hiding the keypad shows the call log, unless search mode is active. Showing it again
		// hides the call log and brings back the banner, unless search mode keeps the banner
		// hidden.
		if (isGvShow) {
			isGvShow = false;
			iv_leftcall.setImageResource(R.drawable.callup);
			linBottomNum.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_bottom_out));
			linBottomNum.setVisibility(View.GONE);
			if (!contactIsShow) {
				lvRecord.setVisibility(View.VISIBLE);
				myViewPagerBanners.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_top_out));
			}
			myViewPagerBanners.setVisibility(View.GONE);
		} else {
			iv_leftcall.setImageResource(R.drawable.calldown);
			linBottomNum.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_bottom_in));
			linBottomNum.setVisibility(View.VISIBLE);
			if (!contactIsShow) {
				myViewPagerBanners.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_top_in));
				lvRecord.setVisibility(View.GONE);
				myViewPagerBanners.setVisibility(View.VISIBLE);
			} else {
				lvRecord.setVisibility(View.GONE);
			}
			isGvShow = true;
		}
	}
}
