/*
 * Shows a radio group of change intervals and hands the chosen one back to the calling activity as
 * a result. Whenever the checked button changes, the listener tests each of the five buttons in
 * turn. For a checked button it shows a short toast, places a fixed code string as the data Uri of
 * a result Intent, sets RESULT_OK and finishes. The lifecycle overrides only delegate to the
 * superclass.
 */
package com.torrano.AutoRingtoneChangerAD1;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

public class Activity33 extends AutoRingtoneChangerADActivity1 {	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity3);
		
		// If the listener cannot be attached, for example because the group view is missing, a
		// long toast is shown and the screen stays open with no selection handling.
		try {
			RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rdbGp1);
			// A RadioGroup keeps one button checked at a time, so one branch below yields the
			// result. Calling finish only schedules the close, so the later checks still run
			// against unchecked buttons.
			radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					RadioButton rb1 = (RadioButton) findViewById(R.id.rdb1);

					// The button-to-code mapping is rdb1 to pcall, rdb2 to phhour, rdb3 to phour,
					// rdb4 to phday and rdb5 to pday. The code travels as the Intent's data Uri,
					// not as an extra.
					if(rb1.isChecked()) {
						DisplayToast("each incoming call checked!");
						Intent data = new Intent();
						data.setData(Uri.parse("pcall"));
						setResult(RESULT_OK, data);
						finish();
					}
					
					RadioButton rb2 = (RadioButton) findViewById(R.id.rdb2);
					if(rb2.isChecked()) {
						DisplayToast("each half an hour checked!");
						Intent data = new Intent();
						data.setData(Uri.parse("phhour"));
						setResult(RESULT_OK, data);
						finish();
					}
					
					RadioButton rb3 = (RadioButton) findViewById(R.id.rdb3);
					if(rb3.isChecked()) {
						DisplayToast("each hour checked!");
						Intent data = new Intent();
						data.setData(Uri.parse("phour"));
						setResult(RESULT_OK, data);
						finish();
					}
					
					RadioButton rb4 = (RadioButton) findViewById(R.id.rdb4);
					if(rb4.isChecked()) {
						DisplayToast("each half day checked!");
						Intent data = new Intent();
						data.setData(Uri.parse("phday"));
						setResult(RESULT_OK, data);
						finish();
					}
					
					RadioButton rb5 = (RadioButton) findViewById(R.id.rdb5);
					if(rb5.isChecked()) {
						DisplayToast("each day checked!");
						Intent data = new Intent();
						data.setData(Uri.parse("pday"));
						setResult(RESULT_OK, data);
						finish();
					}
				}
			});
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "Operation failed, Exception caught!!", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Confirms each selection with a short toast built on the base context.
	 */
	private void DisplayToast(String msg) {
		Toast.makeText(getBaseContext(),msg,Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onStart(){
		super.onStart();
	}

	@Override
	public void onRestart(){
		super.onRestart();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	} 
}
