/*
 * Lists the selected notification sounds in a single-choice checked list, previews a tapped row
 * and returns the next step to the calling activity. Titles and media records come from the
 * notification lists on AutoRingtoneChangerADActivity1, and a title is resolved to a playable Uri
 * through its ContentValues. The two buttons finish with result data "runn" or "backtolistn" after
 * stopping the preview. A single MediaPlayer field is shared by the tap handler, both buttons and
 * the pause and destroy callbacks.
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

public class Activity55 extends ListActivity {

	/**
	 * Maps from title to the ContentValues carrying the sound's "uri" and "_id".
	 */
	private List<Map<String,ContentValues>> songsl;
	/**
	 * Displayed titles, in the same order as the list rows.
	 */
	private List<String> items;
	private Context cont;
	private AdView adViewn;
	/**
	 * Preview player. It is null before the first tap and rebuilt on every tap.
	 */
	private MediaPlayer mp;
	private int currPos = 0;
	/**
	 * Last row whose preview started, or -1 after that row was unchecked or before any tap.
	 */
	private int lastPos = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notiflist);
		cont = this;
		
		// The promotional dialog appears over the list. show() returns at once, so setup below
		// continues.
		pro();
		// A failed ad load is ignored so the list still works.
		try{
			adViewn=(AdView)findViewById(R.id.adlayoutn);
			if (adViewn != null) {
				adViewn.loadAd(new AdRequest());
			}
		}catch(Exception e){
		}
		ListView lstView = getListView();
        lstView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lstView.setTextFilterEnabled(true);

		songsl = AutoRingtoneChangerADActivity1.SongSelectedn();
		items = AutoRingtoneChangerADActivity1.ItemsSelectedn();

		setListAdapter(new ArrayAdapter<String>(this, 
                android.R.layout.simple_list_item_checked, items));

    }
	
	/**
	 * Launches the store page for the upgrade. If no app handles the market: Uri, the exception is
	 * swallowed.
	 */
	private void pro() {
		new AlertDialog.Builder(this)
		.setIcon(R.drawable.pro).setTitle("Try Pro version now")
		.setMessage("Create Playlist of your favorite Ringtones and Notifications."+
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
		// Buttons are looked up here rather than kept in fields. Stopping mp is wrapped because it
		// is null until a row has been tapped.
		try {
			Button btn = (Button) findViewById(R.id.runn);
			btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View ve){
					try{
						mp.stop();
					} catch (Exception e) {
					}
					Intent data = new Intent();
					data.setData(Uri.parse("runn"));
					setResult(RESULT_OK, data);
					finish();
				}
			});
		} catch(Exception e) {
			Toast.makeText(this, "Operation failed!!", Toast.LENGTH_LONG).show();
		}
		
		try {
			Button btn1 = (Button) findViewById(R.id.backtolistn);
			btn1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View ve){
					Intent data = new Intent();
					data.setData(Uri.parse("backtolistn"));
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
		// Reattaches the same handlers after a restart. onStart follows and attaches them again.
		try {
			Button btn = (Button) findViewById(R.id.runn);
			btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View ve){
					try{
						mp.stop();
					} catch (Exception e) {
					}
					Intent data = new Intent();
					data.setData(Uri.parse("runn"));
					setResult(RESULT_OK, data);
					finish();
				}
			});
		} catch(Exception e) {
			Toast.makeText(this, "Operation failed!!", Toast.LENGTH_LONG).show();
		}
		
		try {
			Button btn1 = (Button) findViewById(R.id.backtolistn);
			btn1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View ve){
					Intent data = new Intent();
					data.setData(Uri.parse("backtolistn"));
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
		// Keeps the check the list placed on the tapped row for this click.
		parent.setItemChecked(position, parent.isItemChecked(position));
		currPos = position;
		try{
		 // Stops and releases the previous preview before mp is replaced; on the first tap mp is
		 // still null and the exception is swallowed.
		 mp.stop();
		 mp.release();
		} catch (Exception e) {
		}
		ContentValues cv = null;
		String itemsi = null;
		  // The title is searched across the maps in order, and the first map containing it
		  // supplies the record.
		  itemsi = items.get(position);
		  for(int p = 0;p < songsl.size();p++){
			  if (songsl.get(p).containsKey(itemsi)) {
				  cv = songsl.get(p).get(itemsi);
				  break;
			  }
		  }
        // Appends _id as the final path segment. For example, a base Uri ending in /media with _id
        // 7 becomes a Uri ending in /media/7.
        Uri uri = Uri.withAppendedPath(Uri.parse(cv.getAsString("uri")), ""+cv.getAsString("_id"));		
		// MediaPlayer.create returns a prepared player, or null when the sound cannot be opened. A
		// null player makes start throw inside the try, so nothing plays.
		mp = MediaPlayer.create(cont, uri);
		// Example: tapping row 0 starts it and sets lastPos to 0. Tapping row 0 again unchecks it
		// and sets lastPos to -1 without starting the new player. Tapping row 1 instead would play
		// row 1.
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
		// The preview stops on pause, but the player is only released on the next tap or in
		// onDestroy.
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
		// Player and ad cleanup run in separate try blocks, so a null player does not prevent
		// destroying the ad view.
		try{
			mp.stop();
			mp.release();
		} catch (Exception e) {
		}
		try{
			adViewn.stopLoading();
			try{
				adViewn.destroy();
			} catch(NullPointerException e) {
			}
		} catch(Exception e) {
		}
	} 
}
