/*
 * Yes button of the optional update alert. It posts OpenMarketOptionalRunnable through
 * Gdx.app.postRunnable, so opening the market runs on the libGDX thread.
 */
package com.gartevik.alieninvasion;

import android.content.DialogInterface;

import com.badlogic.gdx.Gdx;

final class OptionalUpdateClickListener implements DialogInterface.OnClickListener {
	final OptionalUpdateDialogRunnable dialogRunnable;

	OptionalUpdateClickListener(OptionalUpdateDialogRunnable dialogRunnable) {
		this.dialogRunnable = dialogRunnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		System.out.println("Taking to market");
		Gdx.app.postRunnable(new OpenMarketOptionalRunnable(this));
	}
}
