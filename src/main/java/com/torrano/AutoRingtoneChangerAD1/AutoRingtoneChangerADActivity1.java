/*
 * Main screen of a tone rotator. It reads audio entries from the internal and external media
 * stores and lets the user tick ringtones and notification tones in two multi-choice dialogs. It
 * then steps through activities opened by action string, where each result decides whether to go
 * on and supplies an interval string. After that it binds and starts the matching service, posts a
 * status notification and moves the task to the back. The chosen names, their media values and the
 * interval strings live in static fields that the static accessors expose, and the quit button
 * clears them and stops everything.
 */
package com.torrano.AutoRingtoneChangerAD1;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutoRingtoneChangerADActivity1 extends Activity {
	/**
	 * One id is used both by notify in MakeNotification and by cancel in the quit handler, so both
	 * act on the same notification.
	 */
	public static final int NOTIFICATION_ID = 1;
	public static NotificationManager myNotificationManager;
	/**
	 * Maps a file name to the media values built in updateSongList. A later row with the same file
	 * name replaces the earlier one, so an external file wins over an internal file of the same
	 * name.
	 */
	public static Map<String, ContentValues> songsm=new HashMap<String, ContentValues>();
	public Map<String, Integer> indexmap=new HashMap<String,Integer>();
	public static Map<String, ContentValues> songsmsort=new HashMap<String, ContentValues>();
	public List<Map<String, ContentValues>> songs = new ArrayList<Map<String, ContentValues>>();
	public List<Map<String, ContentValues>> songssort = new ArrayList<Map<String, ContentValues>>();
	/**
	 * Each entry is a one-key map of file name to values, appended on every Save of the ringtone
	 * dialog; the n variants hold the same for notification tones.
	 */
	public static List<Map<String, ContentValues>> songsSelected = new ArrayList<Map<String, ContentValues>>();
	public static List<Map<String, ContentValues>> songsSelectedn = new ArrayList<Map<String, ContentValues>>();
	public List<String> items = new ArrayList<String>();
	/**
	 * Holds the names ticked in the ringtone dialog, in the order they were ticked, until Save
	 * sorts them.
	 */
	public static List<String> itemsSelected = new ArrayList<String>();
	public static List<String> itemsSelectedn = new ArrayList<String>();
	/**
	 * Default interval strings, each replaced by the data URI text returned from the last step of
	 * its flow (request_Code for ringtones, request_Code3 for notifications).
	 */
	public static String pfreq="pcall";
	public static String pfreqn="pnotif";
	/**
	 * Kept as fields so each service connection's onServiceConnected can start the same service it
	 * was bound with.
	 */
	Intent i;
	Intent in;
	public static int fflags=0;
	public static int fflagsn=0;
	IntentFilter intentFilter;
	/**
	 * Request codes checked by onActivityResult: 1 for ACTIVITY33, 2 for ACTIVITY44, 3 for
	 * ACTIVITY55 and 4 for ACTIVITY66.
	 */
	int request_Code=1;
	int request_Code1=2;
	int request_Code2=3;
	int request_Code3=4;
	/**
	 * ii and iin count the names each dialog has inserted; they are the insertion index for the
	 * next tick and the bound of the removal scan.
	 */
	int ii=0;
	int ik=0;
	int iin=0;
	int ikn=0;
	/**
	 * Set true by a "run" or "runn" result and false by "backtolist" or "backtolistn"; any other
	 * result text leaves the previous value, which then decides whether the next step opens.
	 */
	boolean runflag;
	boolean runflagn;
	/**
	 * Set by MakeNotification, so the notification is posted at most once per activity instance.
	 */
	private boolean nflag;
	private boolean itemsChecked1=false;
	private boolean itemsChecked2=false;
	private com.google.ads.AdView adView1;
	public static boolean mIsActivityDone=false;

	
	/**
	 * Static accessors give other code read or write access to the shared settings and selections
	 * without an activity instance.
	 */
	public static int Fflagsn() {
		return fflagsn;
	}
	public static void FflagsnSet(int f) {
			fflagsn = f;
		
	}
	public static int Fflags() {
		return fflags;
	}
	public static void FflagsSet(int f) {
			fflags = f;
		
	}
	public static String Pfreqn() {
		return pfreqn;
}
	public static String Pfreq() {
		return pfreq;
	}
	
	public static List<String> ItemsSelected(){
		return itemsSelected;
	}
	public static List<String> ItemsSelectedn(){
		return itemsSelectedn;
	}
	public static List<Map<String, ContentValues>> SongSelected(){
		return songsSelected;
	}
	public static List<Map<String, ContentValues>> SongSelectedn(){
		return songsSelectedn;
	}
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout and the ad load only when neither service is running. Otherwise no content
		// view is set, the view lookups in onStart find nothing, and no listeners are attached.
		boolean serviceExsistFlag = Services1.isInstanceCreated();
		boolean serviceExsistFlagn = Notifservice1.isInstanceCreated();
		if ((serviceExsistFlag==false)&&(serviceExsistFlagn==false)){
			setContentView(R.layout.main);
	
			try{
			// Any exception from the ad view is ignored, so a missing or failing ad does not stop
			// start-up.
			adView1 = (com.google.ads.AdView) findViewById(R.id.adlayout6);
			if (adView1 != null)
				adView1.loadAd(new com.google.ads.AdRequest());
			}
			catch(Exception e2){}
		}
	
	}

	
	  @Override
	    protected Dialog onCreateDialog(int id) {
	    	// showDialog calls this only the first time for each id and then reuses the dialog, so
	    	// the list and its checked state are fixed from the first opening.
	    	Dialog dialog=null;
	    	  // The media list is loaded lazily, on the first dialog opened.
	    	  if (items.isEmpty()&&songs.isEmpty()){
	   		   updateSongList();
	   	   }
	   	   
	    // Every box starts unticked, even for names already held in itemsSelected or
	    // itemsSelectedn.
	    boolean[] itemsChecked = new boolean[items.size()];

	    	
	        switch(id) {
	        case 0:
	        	// cs is built from items after the sort, so which indexes cs and items alike.
	    		Collections.sort(items, String.CASE_INSENSITIVE_ORDER);
	    		final CharSequence[] cs = items
					.toArray(new CharSequence[items.size()]);

	    		
	        	dialog = new AlertDialog.Builder(this)
	            .setTitle("Check your favourite Ringtones")
	            .setPositiveButton("Save list", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int whichButton) {
	               		// Sorts the ticked names and appends one single-entry map for each name
	               		// found in songsm; names absent from songsm are skipped. songsSelected is
	               		// not cleared first, so a repeated Save appends again.
	               		Collections.sort(itemsSelected, String.CASE_INSENSITIVE_ORDER);
	                	for (int k=0;k<itemsSelected.size();k++){
	                	if(songsm.containsKey(itemsSelected.get(k))){
	                		Map<String, ContentValues> ex=new HashMap<String, ContentValues>();
		    				ex.put(itemsSelected.get(k), songsm.get(itemsSelected.get(k)));
		    				songsSelected.add(ex);
		    				}
		    			}
	                	// Any exception from this stopService call is ignored, so the flow still
	                	// goes on to ACTIVITY44.
	                	try{stopService ( new Intent ( getBaseContext (), Activity44.class ) ); 
		        		}catch(Exception e){}
	                	// SINGLE_TOP with CLEAR_TOP reuses an existing ACTIVITY44 in this task and
	                	// drops the activities above it. Its result comes back under
	                	// request_Code1.
	                	Intent act4 = new Intent("com.torrano.ACTIVITY44");
			    		act4.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						act4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivityForResult(act4, request_Code1); 
						}                      
	            })
	            .setNegativeButton("Cancel", null)
	            
	        	 .setMultiChoiceItems(cs, itemsChecked, new DialogInterface.OnMultiChoiceClickListener() {
	              @Override
	        	public void onClick(DialogInterface dialog, final int which,
	        			boolean isChecked) {
	            	  // A checked name is inserted at index ii only when no entry equals it. ii
	            	  // advances with each insertion.
	            	  if (isChecked){
	            		  // Example: the list is empty and ii=0. Ticking b.mp3 inserts it at 0, so
	            		  // ii=1. Ticking a.mp3 finds no match, inserts it at 1, so ii=2.
	            		  // Unticking b.mp3 finds it at 0 in the scan below, removes it, so ii=1.
	            		  for (int l=0;l<itemsSelected.size();l++){
		 		            	if (itemsSelected.get(l).equals(items.get(which))) {
		 		            		itemsChecked1=true; 
		 		            		break;
		 		            	}else{
		 		            		itemsChecked1=false;
		 		            	}
		 		            }
		 		            if(itemsChecked1==false){
		 		            	itemsSelected.add(ii, items.get(which));
		 		            	ii++;
		 		            }
		 		            itemsChecked1=false;
	            	  }
	            		 if (isChecked) ik++;
	            		 
	            		 // The scan is bounded by a snapshot of ii, and after the first match it
	            		 // removes that entry, lowers ii and stops. Index errors inside the scan
	            		 // are swallowed.
	            		 int ij=ii;
		                 if(!isChecked){
		                 	ik--;
		             	for(int j =0; j < ij ; j++){
		         			try{		
				                 if (itemsSelected.get(j).equals(items.get(which)))
				                 {
				                 	itemsSelected.remove(j);ii--;break;}
		         			}catch(Exception e){}}}
	            	  
	              	// cs was built from the sorted items, so cs[which] names the same file as
	              	// items.get(which).
	              	Toast.makeText(getBaseContext(), cs[which]  +
	                          (isChecked ? " is added to Ringtone list!" : " is deleted from Ringtone list!"),
	                      Toast.LENGTH_SHORT).show();
	              }
	          })
	            .create();
	         break;
	         
	        case 1:
	    		// Same flow as case 0, for notification tones. Save fills songsSelectedn and opens
	    		// ACTIVITY55 under request_Code2.
	    		Collections.sort(items, String.CASE_INSENSITIVE_ORDER);
	    		final CharSequence[] cs1 = items
					.toArray(new CharSequence[items.size()]);
	        	dialog = new AlertDialog.Builder(this)
	            .setTitle("Check your favourite Notification tones")
	            .setPositiveButton("Save list", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int whichButton) {
	                	Collections.sort(itemsSelectedn, String.CASE_INSENSITIVE_ORDER);
		                	for (int k=0;k<itemsSelectedn.size();k++){
		                	if(songsm.containsKey(itemsSelectedn.get(k))){
		                		Map<String, ContentValues> ex=new HashMap<String, ContentValues>();
			    				ex.put(itemsSelectedn.get(k), songsm.get(itemsSelectedn.get(k)));
			    				songsSelectedn.add(ex);
			    				}
			    			}
		                	
		                	try{stopService ( new Intent ( getBaseContext (), Activity55.class ) ); 
			        		}catch(Exception e){}
		                	
		                	Intent act5 = new Intent("com.torrano.ACTIVITY55");
		 		    		act5.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		 					act5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 					startActivityForResult(act5, request_Code2); 
						}                      
	            })
	            .setNegativeButton("Cancel", null)
	            
	        	 .setMultiChoiceItems(cs1, itemsChecked, new DialogInterface.OnMultiChoiceClickListener() {
	              @Override
	        	public void onClick(DialogInterface dialog, final int which,
	        			boolean isChecked) {
	            	  // Mirrors the ringtone listener, using itemsSelectedn and iin.
	            	  if (isChecked){
		            		 for (int l=0;l<itemsSelectedn.size();l++){
			 		            	if (itemsSelectedn.get(l).equals(items.get(which))) {
			 		            		itemsChecked2=true; 
			 		            		break;
			 		            	}else{
			 		            		itemsChecked2=false;
			 		            	}
			 		            }
			 		            if(itemsChecked2==false){
			 		            	itemsSelectedn.add(iin, items.get(which));
			 		            	iin++;
			 		            }
			 		            itemsChecked2=false;
			            		 }
			            	  

	            		 if (isChecked) ikn++;
	            		 
	            		 int ijn=iin;
		                 if(!isChecked){
		                 	ikn--;
		             		for(int j =0; j < ijn ; j++){
		         			try{
		                 if (itemsSelectedn.get(j).equals(items.get(which)))
		                 {
		                 	itemsSelectedn.remove(j);iin--;break;}}catch(Exception e){} }}
	            	  
	              	Toast.makeText(getBaseContext(), cs1[which]  +
	                          (isChecked ? " is added to Notification list!" : " is deleted from Notification list!"),
	                      Toast.LENGTH_SHORT).show();
	              }
	          })
	            
	            .create();
	         break;
	         
	        }return dialog;
	    }

	   @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This branch handles the result of ACTIVITY33, which the request_Code1 branch opens.
		if (requestCode == request_Code) {
	          if (resultCode == RESULT_OK) {
	        	  if (nflag==false){MakeNotification();}
 				// On RESULT_OK the returned intent must carry a data URI; a null intent or null
 				// data throws here.
 				pfreq=(data.getData().toString());
	        	  // If Services1 is not running it is bound with auto-create, and the connection
	        	  // then starts it. Otherwise the notification is posted if still needed and the
	        	  // task goes to the back.
	        	  boolean serviceExsistFlag = Services1.isInstanceCreated();
	          if (serviceExsistFlag==false){
		          	i=new Intent(this, Services1.class); 
		          	bindService(i, connection, Context.BIND_AUTO_CREATE);	
		          	moveTaskToBack(true); 
		          }else{if (nflag==false){MakeNotification();}moveTaskToBack(true); }
	          }
	          else {
	        	  // A result other than OK clears mIsActivityDone, but the service still starts,
	        	  // using the pfreq already held.
	        	  mIsActivityDone=false;
	        	  boolean serviceExsistFlag = Services1.isInstanceCreated();
		          if (serviceExsistFlag==false){
		          	i=new Intent(this, Services1.class); 
		          	bindService(i, connection, Context.BIND_AUTO_CREATE);	
		          	moveTaskToBack(true);
		          }
		          else{	
		        	  if (nflag==false){MakeNotification();}
		        	  moveTaskToBack(true);
		          }
	          }
	      }
  

	   if (requestCode == request_Code1) {
	          if (resultCode == RESULT_OK) {
	        	  // The result text decides runflag: "run" opens ACTIVITY33 next under
	        	  // request_Code, while "backtolist" stays on this screen.
	        	  if (data.getData().toString().equals("run")){ 
	        		  runflag=true;
	        	  }
	        	  else if (data.getData().toString().equals("backtolist"))
	        		  {runflag=false;
	        		  }
	        	  if (runflag==true){
	        		  Intent act3 = new Intent("com.torrano.ACTIVITY33");
	      	        startActivityForResult(act3, request_Code); 
	        	  }
	        }
	   }
	   
	   if (requestCode == request_Code2) {
	          if (resultCode == RESULT_OK) {
	        	  // Notification counterpart: "runn" opens ACTIVITY66 under request_Code3.
	        	  if (data.getData().toString().equals("runn")){ 
	        		  runflagn=true;
	        	  }
	        	  else if (data.getData().toString().equals("backtolistn"))
	        		  {runflagn=false;
	        		  }
	        	  if (runflagn==true){
	        		  Intent act6 = new Intent("com.torrano.ACTIVITY66");
	      	        startActivityForResult(act6, request_Code3); 
	        	  }
	        }
	   }
	   
	   // On RESULT_OK pfreqn is read from the data URI; any other result, such as Back, keeps the
	   // previous interval.
	   if (requestCode == request_Code3) {
	          if (resultCode == RESULT_OK) {
	        	  if (nflag==false){MakeNotification();}
 				pfreqn=(data.getData().toString());
	        	  // Mirrors the request_Code branch for Notifservice1, with connection1.
	        	  boolean serviceExsistFlag = Notifservice1.isInstanceCreated();
	          if (serviceExsistFlag==false){
		          	in=new Intent(this, Notifservice1.class); 
		          	bindService(in, connection1, Context.BIND_AUTO_CREATE);	
		          	moveTaskToBack(true); 
		          }else{if (nflag==false){MakeNotification();}moveTaskToBack(true); }
	          }else{
	        	  	// When the result is not OK and Notifservice1 is newly bound, no notification
	        	  	// is posted here, unlike the ringtone branch, which posts it before binding.
	        	  	boolean serviceExsistFlag = Notifservice1.isInstanceCreated();
			          if (serviceExsistFlag==false){
			          	in=new Intent(this, Notifservice1.class); 
			          	bindService(in, connection1, Context.BIND_AUTO_CREATE);	
			          	moveTaskToBack(true); 
			          }else{if (nflag==false){MakeNotification();}
			          		moveTaskToBack(true); }
	        	  }
	      } 
	  }
	  

		/**
		 * Starting the service once it is bound leaves it running after unbindService in onDestroy
		 * or in the quit handler, until stopService is called.
		 */
		private ServiceConnection connection = new ServiceConnection() {
		    public void onServiceConnected(ComponentName className, IBinder service) {
		        
		        startService(i);
		        
		    }
		    @Override
		    public void onServiceDisconnected(ComponentName className) {
		        
		    }
		};
		
		private ServiceConnection connection1 = new ServiceConnection() {
		    public void onServiceConnected(ComponentName className, IBinder servicen) {
		        
		        startService(in);
		        
		    }
		    @Override
		    public void onServiceDisconnected(ComponentName className) {
		        
		    }
		};

		/**
		 * Holds the activity itself for inner listeners and the loaders, where this would name the
		 * anonymous class instead.
		 */
		public final Context cont=this;
	
	/**
	 * Rebuilds items, songs and songsm from both media stores, internal first and then external.
	 * Each readable row adds its file name and a values set keyed by that name.
	 */
	public void updateSongList() {
		String[] STAR = { "*" };
		items.clear();
		songs.clear();
		songsm.clear();
		// ih always equals songs.size(), so each add appends.
		int ih = 0;
		Uri allsongsurin = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
		String selectionin = MediaStore.Audio.Media.IS_MUSIC + " != 0";
		Uri allsongsuri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
		int currentapiVersion = Build.VERSION.SDK_INT;
		Cursor cursor1;
		Cursor cursor;
		// managedQuery is used before Honeycomb. Later, loadInBackground is called directly, so
		// both queries run synchronously on the calling thread.
		if (currentapiVersion < Build.VERSION_CODES.HONEYCOMB) {
			cursor1 = managedQuery(allsongsurin, STAR, selectionin, null, null);
			cursor = managedQuery(allsongsuri, STAR, selection, null, null);
		}
		else {
			// on newer APIs all audio files are loaded, without the music filter
			CursorLoader cursorLoader=new CursorLoader(cont,allsongsurin,STAR,null,null,null);
			cursor1 = cursorLoader.loadInBackground();
			CursorLoader cursorLoadere=new CursorLoader(cont,allsongsuri,STAR,null,null,null);
			cursor = cursorLoadere.loadInBackground();
		}
		if (cursor1 != null) {
			if (cursor1.moveToFirst()) {
				do {
// A failure on one row, such as a null DATA path making new File throw, skips only that row.
try{
					String song_name = cursor1.getString(cursor1.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
					int song_id = cursor1.getInt(cursor1.getColumnIndex(MediaStore.Audio.Media._ID));
					String fullpath = cursor1.getString(cursor1.getColumnIndex(MediaStore.Audio.Media.DATA));
					String artist_name = cursor1.getString(cursor1.getColumnIndex(MediaStore.Audio.Media.ARTIST));
					int album_id = cursor1.getInt(cursor1.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
					long duration = cursor1.getLong(cursor1.getColumnIndex(MediaStore.Audio.Media.DURATION));
					File file = new File(fullpath);						
					Map<String, ContentValues> map = new HashMap<String, ContentValues>();
					// items receives every readable row, so a name present in both stores appears
					// twice, while songsm keeps only the last values for it.
					items.add(file.getName());
					ContentValues values = new ContentValues();
					values.put(MediaStore.Audio.Media._ID, song_id);
					values.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
					values.put(MediaStore.Audio.Media.TITLE, song_name);
					values.put(MediaStore.Audio.Media.SIZE, file.length());
					// The MIME type and the ringtone, notification, alarm and music flags are
					// fixed for every row, whatever the file is. "path" and "uri" record the file
					// path and the store table it came from.
					values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mp3");
					values.put(MediaStore.Audio.Media.ARTIST, artist_name);
					values.put(MediaStore.Audio.Media.ALBUM_ID, album_id);
					values.put(MediaStore.Audio.Media.DURATION, duration);
					values.put(MediaStore.Audio.Media.IS_RINGTONE,true);
					values.put(MediaStore.Audio.Media.IS_NOTIFICATION,true);
					values.put(MediaStore.Audio.Media.IS_ALARM,false);
					values.put(MediaStore.Audio.Media.IS_MUSIC,false);
					values.put("path", file.getPath());
					values.put("uri", allsongsurin.toString());
					songsm.put(file.getName(), values);
					map.put(file.getName(), values);
					songs.add(ih, map);
					ih++;
				}catch(Exception e){}	
				} while (cursor1.moveToNext());
			}
			// Closing is wrapped so that a close failure does not stop the external pass.
			try{cursor1.close(); }catch(Exception e){};
		
		}
		// The external pass runs second, so its values overwrite same-named internal entries in
		// songsm.
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
try{
					String song_name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
					int song_id = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
					String fullpath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
					String artist_name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
					long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
					int album_id = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
					File file = new File(fullpath);						
					Map<String, ContentValues> map = new HashMap<String, ContentValues>();
					items.add(file.getName());
					ContentValues values = new ContentValues();
					values.put(MediaStore.Audio.Media._ID, song_id);
					values.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
					values.put(MediaStore.Audio.Media.TITLE, song_name);
					values.put(MediaStore.Audio.Media.SIZE, file.length());
					values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mp3");
					values.put(MediaStore.Audio.Media.ARTIST, artist_name);
					values.put(MediaStore.Audio.Media.DURATION, duration);
					values.put(MediaStore.Audio.Media.ALBUM_ID, album_id);
					values.put(MediaStore.Audio.Media.IS_RINGTONE,true);
					values.put(MediaStore.Audio.Media.IS_NOTIFICATION,true);
					values.put(MediaStore.Audio.Media.IS_ALARM,false);
					values.put(MediaStore.Audio.Media.IS_MUSIC,false);
					values.put("path", file.getPath());
					values.put("uri", allsongsuri.toString());
					songsm.put(file.getName(), values);
					map.put(file.getName(), values);
					songs.add(ih, map);
					ih++;
				}catch(Exception e){}	
				} while (cursor.moveToNext());
			}
			try{cursor.close(); }catch(Exception e){};
		
		}
		// Only items is sorted, case-insensitively; songs keeps the query order.
		Collections.sort(items, String.CASE_INSENSITIVE_ORDER);
	}

private void MakeNotification(){
	nflag=true;
	  myNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
	  CharSequence NotificationTicket="Example Studio Ringtone Changer";
	  CharSequence NotificationTitle="Example Studio Ringtone Changer";
	  CharSequence NotificationContent="Example Studio Ringtone Changer running!";
	  	// The timestamp is 0. Tapping the notification reopens this activity through SINGLE_TOP
	  	// with CLEAR_TOP instead of stacking a new copy.
	  	Notification notification=new Notification(R.drawable.reali, NotificationTicket, 0);
	  	Intent notificationIntent = new Intent(Intent.ACTION_MAIN);    		    		 
	  	notificationIntent.setClass(getApplicationContext(), AutoRingtoneChangerADActivity1.class);	
	  	notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	  	// With request code 0 and no flags, an existing matching PendingIntent is returned if one
	  	// already exists.
	  	PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(),0, notificationIntent, 0);
	  	notification.setLatestEventInfo(getApplicationContext(), NotificationTitle,NotificationContent, contentIntent);
	  	myNotificationManager .notify(NOTIFICATION_ID, notification);
	   
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event)  {
    // Back opens a confirmation dialog instead of leaving.
    if (keyCode == KeyEvent.KEYCODE_BACK) //Exit.
    {
        new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(R.string.quit)	
		.setMessage(R.string.textstop1)
		.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
		// Yes moves the task to the back instead of finishing, so this instance, its static lists
		// and the running services all remain.
		moveTaskToBack(true);
		}
		}).setNegativeButton(R.string.no, null).show();
        
        // Returning true consumes the key, so the default Back handling does not finish the
        // activity.
        return true;
    }
    
 return super.onKeyDown(keyCode, event);
    }
   
@Override
public boolean onCreateOptionsMenu(Menu menu) {
	super.onCreateOptionsMenu(menu);
	  CreateMenuMain(menu);
		return true;
}
@Override
public boolean onOptionsItemSelected(MenuItem item) {
	return MenuChoiceMain(item);
}
/**
 * Item ids 0, 1 and 2 here are the cases matched in MenuChoiceMain.
 */
private void CreateMenuMain(Menu menu) {
	
	 
	MenuItem mnu1 = menu.add(0, 0, 0, "Share App");
	{
	mnu1.setIcon(R.drawable.share);
	}
	MenuItem mnu2 = menu.add(0, 1, 1, "More from us");
	{
	mnu2.setIcon(R.drawable.more);
	
	}
	MenuItem mnu4 = menu.add(0, 2, 2, "Remove ADs");
	{
	mnu4.setIcon(R.drawable.ad);
	
	}
	
}

/**
 * Each known id returns true even when starting the activity fails and the exception is swallowed,
 * for example when nothing can handle the intent; unknown ids return false.
 */
private boolean MenuChoiceMain(MenuItem item) {
	switch (item.getItemId()) { 
	case 0:
		try {
	        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
	             sharingIntent.setType("text/plain");
	             String shareBody = "Link to download Example Studio Ringtone Changer https://market.android.com/details?id=com.torrano.AutoRingtoneChangerAD1";
	             sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Recommended Android Game, Example Studio Ringtone Changer");
	             sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
	             startActivity(Intent.createChooser(sharingIntent, "Share via"));
	    }catch(Exception e){}
	         return true; 
	 case 1: 
		 try{
		 Intent ratein = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.atej.ringtone.playlist.pro"));
		 startActivity(ratein);
		 }catch(Exception e){}
  	  return true;
	    case 2: 
	    	try{
	   		 Intent ratein = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.atejapps.advanish"));
	   		 startActivity(ratein);
	   		}catch(Exception e){}
	   		 	return true;

	}
return false; 
}

@Override
public void onStart() {
    super.onStart();
    // Listeners are set again on every start. Each lookup sits in its own try, so a missing view
    // skips only its own listener.
    try{
    ImageView im=(ImageView)findViewById(R.id.imgad);	
	im.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			  Intent ratein = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.atejapps.advanish"));
	  		   startActivity(ratein);}
		});
    }catch(Exception e){}

    try{
        ImageView im=(ImageView)findViewById(R.id.imgpro);	
    	im.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			  Intent ratein = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.atej.ringtone.playlist.pro"));
       		   startActivity(ratein);}
    		});
        }catch(Exception e){}
    
    try{
	Button btnr= (Button) findViewById(R.id.button9);
	btnr.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			  Intent ratein = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.torrano.AutoRingtoneChangerAD1"));
		startActivity(ratein);}
		});
	}catch(Exception e2){}
	
    
    try{
		Button btn1 = (Button) findViewById(R.id.button1);
		btn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent act1 = new Intent(
						"com.torrano.ACTIVITY11");
				
				startActivity(act1);
				
			}

		});}catch(Exception e2){}
	
	try{
    Button btn4 = (Button) findViewById(R.id.button4);
	btn4.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
		    // Quit confirmation: Yes tears down the notification, alarms, lists, bindings and
		    // services, then finishes.
		    new AlertDialog.Builder(cont).setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle(R.string.quit)
			.setMessage(R.string.textstop)
			.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
		
			try{
		  	myNotificationManager.cancel(NOTIFICATION_ID);}catch(Exception e){}
			try{
		// Each PendingIntent is built with the same component and request code 0, so cancel
		// removes any alarm registered with an equal intent.
		Intent activate = new Intent(getApplicationContext(),Alarm00.class);
		 PendingIntent alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, activate, 0);
		 AlarmManager alarams=(AlarmManager)getSystemService(ALARM_SERVICE);
		 try{alarams.cancel(alarmIntent); }catch(Exception e){}
		 Intent activaten = new Intent(getApplicationContext(),Alarm11.class);
		 PendingIntent alarmIntentn = PendingIntent.getBroadcast(getApplicationContext(), 0, activaten, 0);
		 AlarmManager alaramsn=(AlarmManager)getSystemService(ALARM_SERVICE);
		 try{alaramsn.cancel(alarmIntentn); }catch(Exception e){}
			try{
			// The static lists are cleared, so the next session starts with empty selections.
			songsSelected.clear();
			itemsSelected.clear();
			songsSelectedn.clear();
			itemsSelectedn.clear();
			songs.clear();
			songsm.clear();
			items.clear();
			try{adView1.destroy();}
			catch(NullPointerException e1){}
			try{
			 unbindService(connection);}catch(Exception e){}
			try{ 
			stopService( new Intent(getBaseContext(), Services1.class));}catch(Exception e){}
			try{
			unbindService(connection1);}catch(Exception e){}
			try{ 
			stopService( new Intent(getBaseContext(), Notifservice1.class));}catch(Exception e){}
			try{stopService ( new Intent ( getBaseContext (), Activity44.class ) ); }catch(Exception e){}
			try{stopService ( new Intent ( getBaseContext (), Activity55.class ) ); }catch(Exception e){}
			try{stopService ( new Intent ( getBaseContext (), Activity11.class ) ); }catch(Exception e){}
			try{stopService ( new Intent ( getBaseContext (), Activity33.class ) ); }catch(Exception e){}
			try{stopService ( new Intent ( getBaseContext (), Activity66.class ) ); }catch(Exception e){}
			try{stopService ( new Intent ( getBaseContext (), Rate1.class ) ); }catch(Exception e){}
			try{stopService ( new Intent ( getBaseContext (), Alarm00.class ) ); }catch(Exception e){}
			try{stopService ( new Intent ( getBaseContext (), Alarm11.class ) ); }catch(Exception e){}
			}catch(Exception e){}
	        // Sleeps on the UI thread for one second before finish. An InterruptedException lands
	        // in the outer catch, and finish is then skipped.
	        Thread.sleep(1000);
	    	finish();
			}catch(Exception e){}
			}
				}).setNegativeButton(R.string.no, null).show();
		}
	});}catch(Exception e2){}
	
	try{
	Button btn3 = (Button) findViewById(R.id.button3);
	btn3.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			// Dialog ids map to the cases in onCreateDialog: 1 is the notification list and 0 is
			// the ringtone list.
			showDialog(1);
		}
	});}catch(Exception e2){}
  
	
	try{
	Button btn2 = (Button) findViewById(R.id.button2);
	btn2.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			    showDialog(0);	
		}
	});}catch(Exception e2){}  
   
    
}

@Override
public void onRestart() {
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
    // unbindService throws when the connection is not bound, so each call sits in its own try and
    // both are always attempted.
    try{unbindService(connection);}catch(Exception e){}
    try{unbindService(connection1);}catch(Exception e){}
}
}
