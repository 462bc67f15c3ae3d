/*
 * Changes the device's default notification sound to a random pick from the user's selection, and
 * arms a wake-up alarm for the next change. Each start command copies the frequency key, the song
 * maps and the selected item names from static getters on AutoRingtoneChangerADActivity1. It then
 * runs DoBackgroundTask, which cancels and re-arms one RTC_WAKEUP broadcast to Alarm11 and calls
 * setRandomTrack. setRandomTrack stores the chosen index through FflagsnSet so the next run can
 * avoid repeating it. When the task finishes, the service stops itself, while the static instance
 * field reports whether a service object exists between onCreate and onDestroy.
 */
package com.torrano.AutoRingtoneChangerAD1;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Notifservice1 extends Service {  
	
	
	
	/**
	 * Set in onCreate and onStartCommand and cleared in onDestroy, so isInstanceCreated tells
	 * other code whether this service is currently alive in the process.
	 */
	static Service instance = null;
	
	public static boolean isInstanceCreated() { 
	    return instance != null ; 
	}//instance

	Intent inten;
	int counter = 0;
	/**
	 * Each map goes from an item name to ContentValues that must hold "uri" and "_id";
	 * setRandomTrack searches these maps in list order.
	 */
	public List<Map<String, ContentValues>> songsl = new ArrayList<Map<String,ContentValues>>();;
	/**
	 * Names the user selected; a random index into this list picks the next sound.
	 */
	public List<String> items =new ArrayList<String>();
	
	boolean flag = true;
	
	/**
	 * Frequency key read on each start; only the five exact strings tested in doInBackground lead
	 * to any work.
	 */
	public String pfrequ;
	
	@Override
	public IBinder onBind(Intent intent) {
	// Binding clients get a MyBinder whose getService hands back this same service object.
	return binder;
	}//onBind
	
	
	
	@Override
	public void onCreate() {
	      instance = this;
	}
		
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		instance = this;
		// Any exception while reading the shared state or launching the task stops the service at
		// once, and START_STICKY is returned either way.
		try{
	  	pfrequ = AutoRingtoneChangerADActivity1.Pfreqn(); 
		songsl=AutoRingtoneChangerADActivity1.SongSelectedn();
		items=AutoRingtoneChangerADActivity1.ItemsSelectedn();
	  	// A new task runs for every start command, and it reads the key, maps and names copied
	  	// just above.
	  	new DoBackgroundTask().execute();
		
		    }catch (Exception e) {
				stopSelf();
			}
		  return START_STICKY;
      }//public onStartCommand
	
	/**
	 * Does nothing unless both lists are non-empty. Example: with three items, a random pick of 1
	 * that equals the stored index becomes 2, and a pick of 2 that equals it becomes 1. With one
	 * item the index stays 0 even if it repeats. A name found in no map leaves cv null, and the
	 * outer catch then ends the call with the sound unchanged.
	 */
	public void setRandomTrack() {   
    		    
		  if (songsl.size()>0 && items.size()>0) 
			{
		  try{
		  int i;
	      Random mRandomGenerator = new Random();
	      i=mRandomGenerator.nextInt(items.size());
	      
	      // Fflagsn holds the index chosen on the previous run; stepping to a neighbour keeps the
	      // same item from being picked twice in a row when there is more than one.
	      if (AutoRingtoneChangerADActivity1.Fflagsn()==i)
	      	{
	    	  if (i+1<items.size())
	    		  {
	    		  i=i+1;
	    		  }//if
	    	  else
	    		  if (i-1>=0)
	    		  {
	    		  i=i-1;
	    		  }//if
	      	}//if
	      
	      String itemsi = null;
	      itemsi = items.get(i);
	 	   ContentValues cv=null;
	 	   
	  	      // Linear search in which the first map holding the name wins, so the same name in a
	  	      // later map is ignored.
	  	      for (int p=0; p<songsl.size(); p++)
	  	      	{
	  	    	  if ( songsl.get(p).containsKey(itemsi))
	  	    	  {
	  	    		cv = songsl.get(p).get(itemsi);
	  	    		break;  
	  	    	  }//if
	  	      	}//for
	  	      
	 	      // Builds the content URI from the stored base "uri" with the row "_id" appended as a
	 	      // path segment.
	 	      Uri uri = Uri.withAppendedPath(Uri.parse(cv.getAsString("uri")), "" + cv.getAsString("_id"));
	 	      // The index is stored before the system setting is written, so it counts as the last
	 	      // pick even if setting the sound fails.
	 	      AutoRingtoneChangerADActivity1.FflagsnSet(i);
	 	      try {
	 	    	  // Writes the system-wide default notification sound; the catch takes Throwable,
	 	    	  // so errors as well as exceptions end in the toast.
	 	    	  RingtoneManager.setActualDefaultRingtoneUri(this,RingtoneManager.TYPE_NOTIFICATION,uri);
	             } 
	 	      catch (Throwable t) 
	             {
	 	    	  // This runs on the task's worker thread, so the toast is shown from the main looper.
	 	    	  new Handler(Looper.getMainLooper()).post(new Runnable() {
	 	    		  public void run() {
	 	    			  Toast.makeText(Notifservice1.this,"Failed to set Ringtone!!, Please check selected File/Files.", Toast.LENGTH_LONG).show();
	 	    		  }
	 	    	  });
	 	      }//catch
		  }catch (Exception e) 
	 		 {
			}//catch
		   }//if
	}//setRandomTrack

	@Override
	public void onDestroy() {
	    super.onDestroy();
	    instance = null;
	}//onDestroy
	
	
	
	/**
	 * Lets in-process clients that bind to the service reach the running instance directly.
	 */
	public class MyBinder extends Binder 
	{

		Notifservice1 getService() { 
			return Notifservice1.this;
		}//getService
	}//MyBinder
	private final IBinder binder = new MyBinder();
	
	public class DoBackgroundTask extends AsyncTask<URL, Integer, Long> 
		{
		/**
		 * Runs off the main thread, and at most one branch matches because the keys differ. Each
		 * branch builds a broadcast PendingIntent for Alarm11 with request code 0. It cancels the
		 * earlier alarm, sets a one-shot wake-up alarm at now plus the branch's delay, then
		 * changes the sound. Every exception is swallowed.
		 */
		protected Long doInBackground(URL... urls) {
			
	
			// result unused; throws when pfrequ is null
			pfrequ.equals(AutoRingtoneChangerADActivity1.Pfreqn()); 
		    
				try{
			    // Keys must match exactly. Delays are pnotif 4 s, phour 1 h, pday 24 h, phday 12 h and
			    // phhour 30 min. An unknown key arms nothing and changes nothing.
			    if (pfrequ.equals("pnotif"))
					  {
			    	try {
			    		Calendar cal=null;
			    		PendingIntent alarmIntent;
			    		AlarmManager alarmManager;
			    	    cal = Calendar.getInstance();
			    	    cal.setTimeInMillis(System.currentTimeMillis());
			    	    Intent activate = new Intent(getApplicationContext(), Alarm11.class);
			    	    // The same request code and intent match the PendingIntent armed on the
			    	    // previous run, so the cancel below replaces that alarm instead of leaving
			    	    // a second one.
			    	    alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, activate, 0);
			    	    alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			    	    
			    	    try{
			    	    	alarmManager.cancel(alarmIntent);
			    	    		} 
			    	    	catch (Exception e) 
			    	    		{
			    	    		}//Catch
			    	    try{
			    	    	// Absolute wall-clock trigger that wakes the device; a run at
			    	    	// 10:00:00.000 fires at 10:00:04.000.
			    	    	alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + (4000), alarmIntent);
			    	    	// Comes after set in the same try, so if arming the alarm throws, the
			    	    	// sound is not changed on this run.
			    	    	setRandomTrack();
			    	    		} 
			    	    	catch (Exception e) 
			    	    		{
			    	    		}//Catch
					  }catch (Exception e) {}
					  }//if pfrequ.equals
			    
			    if (pfrequ.equals("phour"))
				  {
		    	try {
		    		Calendar cal=null;
		    		PendingIntent alarmIntent;
		    		AlarmManager alarmManager;
		    	    cal = Calendar.getInstance();
		    	    cal.setTimeInMillis(System.currentTimeMillis());
		    	    Intent activate = new Intent(getApplicationContext(), Alarm11.class);
		    	    alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, activate, 0);
		    	    alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		    	    
		    	    try{
		    	    	alarmManager.cancel(alarmIntent);
		    	    		} 
		    	    	catch (Exception e) 
		    	    		{
		    	    		}//Catch
		    	    try{
		    	    	// INTERVAL_HOUR is 3,600,000 ms, so a run at 10:00 arms the next alarm for
		    	    	// 11:00.
		    	    	alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + AlarmManager.INTERVAL_HOUR, alarmIntent);
		    	    	setRandomTrack();
		    	    		} 
		    	    	catch (Exception e) 
		    	    		{
		    	    		}//Catch
				  }catch (Exception e) {}
				  }//if pfrequ.equals phour
			    
			    if (pfrequ.equals("pday"))
				  {
		    	try {
		    		Calendar cal=null;
		    		PendingIntent alarmIntent;
		    		AlarmManager alarmManager;
		    	    cal = Calendar.getInstance();
		    	    cal.setTimeInMillis(System.currentTimeMillis());
		    	    Intent activate = new Intent(getApplicationContext(), Alarm11.class);
		    	    alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, activate, 0);
		    	    alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		    	    
		    	    try{
		    	    	alarmManager.cancel(alarmIntent);
		    	    		} 
		    	    	catch (Exception e) 
		    	    		{
		    	    		}//Catch
		    	    try{
		    	    	// INTERVAL_DAY is 86,400,000 ms.
		    	    	alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + AlarmManager.INTERVAL_DAY, alarmIntent);
		    	    	setRandomTrack();
		    	    		} 
		    	    	catch (Exception e) 
		    	    		{
		    	    		}//Catch
				  }catch (Exception e) {}
				  }//if pfrequ.equals pday
			    
			    if (pfrequ.equals("phday"))
				  {
		    	try {
		    		Calendar cal=null;
		    		PendingIntent alarmIntent;
		    		AlarmManager alarmManager;
		    	    cal = Calendar.getInstance();
		    	    cal.setTimeInMillis(System.currentTimeMillis());
		    	    Intent activate = new Intent(getApplicationContext(), Alarm11.class);
		    	    alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, activate, 0);
		    	    alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		    	    
		    	    try{
		    	    	alarmManager.cancel(alarmIntent);
		    	    		} 
		    	    	catch (Exception e) 
		    	    		{
		    	    		}//Catch
		    	    try{
		    	    	// INTERVAL_HALF_DAY is 43,200,000 ms.
		    	    	alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + AlarmManager.INTERVAL_HALF_DAY, alarmIntent);
		    	    	setRandomTrack();
		    	    		} 
		    	    	catch (Exception e) 
		    	    		{
		    	    		}//Catch
				  }catch (Exception e) {}
				  }//if pfrequ.equals phday
			    
			    if (pfrequ.equals("phhour"))
				  {
		    	 try {
					Calendar cal=null;
		    		PendingIntent alarmIntent;
		    		AlarmManager alarmManager;
		    	    cal = Calendar.getInstance();
		    	    cal.setTimeInMillis(System.currentTimeMillis());
		    	    Intent activate = new Intent(getApplicationContext(), Alarm11.class);
		    	    alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, activate, 0);
		    	    alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		    	    
		    	    try{
		    	    	alarmManager.cancel(alarmIntent);
		    	    		} 
		    	    	catch (Exception e) 
		    	    		{
		    	    		}//Catch
		    	    try{
		    	    	// INTERVAL_HALF_HOUR is 1,800,000 ms.
		    	    	alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + AlarmManager.INTERVAL_HALF_HOUR, alarmIntent);
		    	    	setRandomTrack();
		    	    		} 
		    	    	catch (Exception e) 
		    	    		{
		    	    		}//Catch
		    }catch (Exception e) {}
			}//if pfrequ.equals phhour

	}//try
	catch (Exception e) 
		 {
	   
		 }//catch
	
	
	// No caller reads this value; onPostExecute ignores it.
	return 0L;
	}//doInBackground	
		/**
		 * Runs on the main thread after doInBackground returns. Stopping here means each start
		 * command lasts one task run, while the armed alarm outlives the service.
		 */
		protected void onPostExecute(Long result) {
			stopSelf();
		}//onPostExecute
		}//public class DoBackgroundTask
	
	
}//public Notifservice1
