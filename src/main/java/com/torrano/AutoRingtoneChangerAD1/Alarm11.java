/*
 * Starts Notifservice1 whenever a broadcast arrives; the incoming Intent's action and extras are
 * not forwarded to the service.
 */
package com.torrano.AutoRingtoneChangerAD1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Alarm11 extends BroadcastReceiver { 

  @Override 
  public void onReceive(Context context, Intent intent) {
    Intent serviceIntent = new Intent(context, Notifservice1.class);
    context.startService(serviceIntent);
  }

}
