/*
 * Help screen: after the base activity's onCreate it shows the activity1 layout, requests an ad
 * for adlayout2 and makes button5 finish the activity.
 */
package com.torrano.AutoRingtoneChangerAD1;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * Shows how to use the app; button5 goes back to the caller.
 */
public class Activity11 extends AutoRingtoneChangerADActivity1 {
	private AdView adViewh;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity1);

		// Ad failures are swallowed, and a layout without adlayout2 is skipped, so the help text
		// still shows.
		try{
			adViewh=(AdView)findViewById(R.id.adlayout2);
			if (adViewh != null) {
				adViewh.loadAd(new AdRequest());
			}
		}catch(Exception e){
		}

		try {
			Button btn = (Button) findViewById(R.id.button5);
			btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finish();
				}
			});
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "Operation failed!!", Toast.LENGTH_LONG).show();
		}
	}
}
