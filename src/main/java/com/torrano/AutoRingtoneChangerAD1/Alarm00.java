/*
 * Starts Services1 each time this receiver gets a broadcast; the received Intent's action and
 * extras are not passed on.
 */
package com.torrano.AutoRingtoneChangerAD1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Alarm00 extends BroadcastReceiver{
@Override
  public void onReceive(Context context, Intent intent){
    Intent serviceIntent = new Intent(context, Services1.class);
    context.startService(serviceIntent);
  }
}
