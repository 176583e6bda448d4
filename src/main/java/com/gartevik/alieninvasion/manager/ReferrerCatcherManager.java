/*
 * Receives a broadcast, takes its "referrer" extra and passes it to ReferrerReporter, which sends
 * it from a background thread; any exception is ignored.
 */
package com.gartevik.alieninvasion.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReferrerCatcherManager extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String referrer = intent.getStringExtra("referrer");
			new ReferrerReporter().execute(referrer);
		} catch (Exception ee) {

		}
	}
}
