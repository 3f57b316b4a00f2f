/*
 * Loads the saved area code and key-tone switch into the form. Save writes both back under
 * area_code and call_voice, then closes the screen.
 */
package com.jm.jy.actvity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.android.packagelib.shareprefrence.SharePreferceTool;
import com.jm.jy.R;

/** Settings: the area code put before 7 and 8 digit numbers, and the key tones. */
public class MoreSetttingsActivity extends Activity {
	private SharePreferceTool spUtil;
	private EditText etAreaCode;
	private Switch swCallVoice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_settings);
		spUtil = SharePreferceTool.getInstance(this);
		etAreaCode = findViewById(R.id.et_area_code);
		swCallVoice = findViewById(R.id.sw_call_voice);
		etAreaCode.setText(spUtil.getString("area_code"));
		swCallVoice.setChecked(spUtil.getBoolean("call_voice"));
		findViewById(R.id.bt_save).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// trim drops surrounding spaces. An empty field stores the empty string, which
				// reads the same as an unset key.
				spUtil.putString("area_code", etAreaCode.getText().toString().trim());
				spUtil.putBoolean("call_voice", swCallVoice.isChecked());
				// Leaving by back writes nothing, so the stored values stay as they were.
				finish();
			}
		});
	}
}
