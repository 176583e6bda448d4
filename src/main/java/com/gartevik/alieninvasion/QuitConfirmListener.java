/*
 * Yes on the quit alert. Prefs are saved before the font cache and game are disposed, each step in
 * its own empty catch, and then the activity finishes. onDestroy, which follows finish, disposes
 * the game and font cache again inside its own catches.
 */
package com.gartevik.alieninvasion;

import android.content.DialogInterface;

import com.gartevik.alieninvasion.manager.FontCache;

final class QuitConfirmListener implements DialogInterface.OnClickListener {
	final QuitDialogRunnable dialogRunnable;

	QuitConfirmListener(QuitDialogRunnable dialogRunnable) {
		this.dialogRunnable = dialogRunnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		try {
			dialogRunnable.handler.activity.alienInvasionGame.gameData.prefs.save();
		} catch (Exception ev) {
		}
		try {
			FontCache.getInstance().dispose();
		} catch (Exception ev) {
		}
		try {
			dialogRunnable.handler.activity.alienInvasionGame.dispose();
		} catch (Exception ev) {
		}
		dialogRunnable.handler.activity.finish();
	}
}
