package com.gartevik.alieninvasion.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ReferrerCatcherManager extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		try {
			String referrer = intent.getStringExtra("referrer");
			new ReferrerReporter().sendReferrer(referrer);
		} catch (Exception ee) {

		}

		if (extras != null) {
			String referrer = extras.getString("referrer");
			new ReferrerReporter().sendReferrer(referrer);
		}
	}
}
