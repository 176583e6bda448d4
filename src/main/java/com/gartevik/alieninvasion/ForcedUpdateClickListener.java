/*
 * OK button of the forced-update alert: it posts OpenMarketForcedRunnable through
 * Gdx.app.postRunnable, so openMarket runs on the libGDX render thread rather than the UI thread.
 */
package com.gartevik.alieninvasion;

import android.content.DialogInterface;

import com.badlogic.gdx.Gdx;

final class ForcedUpdateClickListener implements DialogInterface.OnClickListener {
	final ForcedUpdateDialogRunnable dialogRunnable;

	ForcedUpdateClickListener(ForcedUpdateDialogRunnable dialogRunnable) {
		this.dialogRunnable = dialogRunnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		System.out.println("Taking to market");
		Gdx.app.postRunnable(new OpenMarketForcedRunnable(this));
	}
}
