/*
 * Lists the selected ringtones in a single-choice checked list, plays a preview of a tapped row
 * and tells the calling activity what to do next. Titles and their media records come from static
 * lists on AutoRingtoneChangerADActivity1, and a title is matched to its ContentValues to build
 * the playback Uri. The run and back-to-list buttons set a result Intent whose data Uri is "run"
 * or "backtolist", stopping any preview before finishing. One MediaPlayer field is shared by the
 * tap handler, the buttons and the pause and destroy callbacks, and each of them wraps its player
 * calls in a try block.
 */
package com.torrano.AutoRingtoneChangerAD1;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.List;
import java.util.Map;

public class Activity44 extends ListActivity {

	/**
	 * Each map keys a title to the ContentValues whose "uri" and "_id" entries locate that sound.
	 */
	private List<Map<String,ContentValues>> songsl;
	/**
	 * Titles shown in the list, indexed by list position.
	 */
	private List<String> items;
	private Context cont;
	private AdView adViewr;
	private Button btn;
	private Button btn1;
	/**
	 * Preview player. It is null until the first tap and replaced on every tap.
	 */
	private MediaPlayer mp;
	private int currPos = 0;
	/**
	 * Position whose preview was last started, or -1 when none, so a repeat tap on the same row
	 * can be told apart from a tap on a new row.
	 */
	private int lastPos = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ringtonelist);
		// The promotional dialog is shown without blocking, so the ad and the list are still set
		// up behind it.
		pro();
		cont = this;
		
		// Ad loading failures are ignored so the list still opens.
		try{
			adViewr=(AdView)findViewById(R.id.adlayoutr);
			if (adViewr != null) {
				adViewr.loadAd(new AdRequest());
			}
		}catch(Exception e){
		}
		btn = (Button) findViewById(R.id.run);
		btn1 = (Button) findViewById(R.id.backtolist);
		ListView lstView = getListView();
        lstView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lstView.setTextFilterEnabled(true);

		songsl = AutoRingtoneChangerADActivity1.SongSelected();
		items = AutoRingtoneChangerADActivity1.ItemsSelected();

		setListAdapter(new ArrayAdapter<String>(this, 
                android.R.layout.simple_list_item_checked, items));

    }
	
	/**
	 * Opens the store page through a market: Uri. If no app can handle it, the exception from
	 * startActivity is swallowed and nothing happens.
	 */
	private void pro() {
		new AlertDialog.Builder(this)
		.setIcon(R.drawable.pro).setTitle("Try Pro version now")
		.setMessage("Create unlimited Playlists of your favorite Ringtones and Notifications."+
				" No ADs and Lot of features")
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
							try {
								Intent ratein = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+"com.atej.ringtone.playlist.pro"));
								startActivity(ratein);
							} catch (Exception e) {
							}
						  }
					}
				
		)
		.setNegativeButton("Later", null)
		
		.show();
	}

	@Override
	public void onStart(){
		super.onStart();
		
		// The handlers rely on the buttons looked up in onCreate. Stopping mp is wrapped because
		// no preview may have been created yet.
		try {
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View ve){
				try{
					mp.stop();
				} catch (Exception e) {
				}
				Intent data = new Intent();
				data.setData(Uri.parse("run"));
				setResult(RESULT_OK, data);
				finish();
			}
		});
		} catch(Exception e) {
			Toast.makeText(this, "Operation failed!!", Toast.LENGTH_LONG).show();
		}
		
		try {
		btn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View ve){
				Intent data = new Intent();
				data.setData(Uri.parse("backtolist"));
				setResult(RESULT_OK, data);
				try{
					mp.stop();
				} catch (Exception e) {
				}
				finish();
			}
		});
		} catch(Exception e) {
			Toast.makeText(this, "Operation failed!!", Toast.LENGTH_LONG).show();
		}	
	}
		@Override
		public void onRestart() {
			super.onRestart();
			// After a restart, the buttons are looked up again and given the same handlers.
			// onStart then runs and sets them once more.
			try {
				Button btn = (Button) findViewById(R.id.run);
				btn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View ve){
						try {
							mp.stop();
						} catch (Exception e) {
						}
						Intent data = new Intent();
						data.setData(Uri.parse("run"));
						setResult(RESULT_OK, data);
						finish();
					}
				});
			} catch(Exception e) {
				Toast.makeText(this, "Operation failed!!", Toast.LENGTH_LONG).show();
			}
			
			try {
				Button btn1 = (Button) findViewById(R.id.backtolist);
				btn1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View ve){
						Intent data = new Intent();
						data.setData(Uri.parse("backtolist"));
						setResult(RESULT_OK, data);
						try{
							mp.stop();
						} catch (Exception e) {
						}
						finish();
					}
				});
			} catch(Exception e) {
				Toast.makeText(this, "Operation failed!!", Toast.LENGTH_LONG).show();
			}
		}
		
		@Override
		  public void onListItemClick(ListView parent, View v, int position, long id) {
			// Re-applies the checked state the list gave this row for the tap, keeping the
			// single-choice mark on it.
			parent.setItemChecked(position, parent.isItemChecked(position));
			currPos = position;
			try{
			 // Stops and releases the previous preview before mp is replaced; on the first tap mp
			 // is still null and the exception is swallowed.
			 mp.stop();
			 mp.release();
			} catch (Exception e) {
			}
			String itemsi = null;
			ContentValues cv = null;
			  // The first map holding the tapped title wins, so a title present in two maps
			  // resolves to the earlier one.
			  itemsi = items.get(position);
			  for(int p = 0;p < songsl.size();p++){
				  if (songsl.get(p).containsKey(itemsi)) {
					  cv = songsl.get(p).get(itemsi);
					  break;
				  }
			  }
			Uri uri = Uri.withAppendedPath(Uri.parse(cv.getAsString("uri")), ""+cv.getAsString("_id"));
			// MediaPlayer.create prepares the player synchronously and returns null if the Uri
			// cannot be played. In that case the start call below throws, the exception is
			// swallowed and nothing plays.
			mp = MediaPlayer.create(cont, uri);
			// Example: tapping row 3 twice gives currPos 3 both times. The second tap unchecks the
			// row, resets lastPos to -1 and leaves the new player unstarted, so a third tap plays
			// it again.
			try{
				// a new item plays; tapping the last played item again unchecks it
				if(currPos != lastPos){
					mp.start();
					lastPos = currPos;
				} else if(parent.isItemChecked(position)){
					parent.setItemChecked(position, !parent.isItemChecked(position));
					lastPos = -1;
				}
			} catch (Exception e) {
			}
		  }
		
		@Override
		public void onResume() 
		{
			super.onResume();
		}
		
		@Override
		public void onPause() 
		{
			super.onPause();
			// The preview stops when the screen leaves the foreground. The player is only released
			// on the next tap or in onDestroy.
			try{
				mp.stop();
			} catch (Exception e) {
			}
			
		}

		@Override
		public void onStop() 
		{
			super.onStop();	
		}
		
		@Override
		public void onDestroy(){
			super.onDestroy();
			// The player and the ad view are cleaned up in separate try blocks, so a missing
			// player does not skip the ad cleanup.
			try{
				mp.stop();
				mp.release();
			} catch (Exception e) {
			}
			try{
				adViewr.stopLoading();
				try{
					adViewr.destroy();
				} catch(NullPointerException e) {
				}
			} catch (Exception e) {
			}
		} 
}
