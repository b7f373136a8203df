/*
 * On any broadcast it receives, without checking the action, it builds an AdController and has it
 * load a notification ad.
 */
package com.valsarex.hexagems.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.Leadbolt.AdController;

public class BootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		AdController mycontroller = new AdController(context, "YOUR_LEADBOLT_SECTION_ID");
		mycontroller.loadNotification();
	}
}
