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
			dialogRunnable.handler.activity.gameView.gameData.prefs.save();
		} catch (Exception ev) {
		}
		try {
			FontCache.getInstance().dispose2();
		} catch (Exception ev) {
		}
		try {
			dialogRunnable.handler.activity.gameView.dispose();
		} catch (Exception ev) {
		}
		dialogRunnable.handler.activity.finish();
	}
}
