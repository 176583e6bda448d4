/*
 * Later button: saves prefs and disposes the font cache and the game, each in its own empty catch
 * so one failure does not stop the rest. It then dismisses the dialog and finishes the activity,
 * the same shutdown as QuitConfirmListener.
 */
package com.gartevik.alieninvasion;

import android.view.View;

import com.gartevik.alieninvasion.manager.FontCache;

final class PromotionLaterListener implements View.OnClickListener {
	final AlienInvasionActivity activity;

	PromotionLaterListener(AlienInvasionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		try {
			activity.alienInvasionGame.gameData.prefs.save();
		} catch (Exception ev) {
		}
		try {
			FontCache.getInstance().dispose();
		} catch (Exception ev) {
		}
		try {
			activity.alienInvasionGame.dispose();
		} catch (Exception ev) {
		}
		activity.promotionDialog.dismiss();
		activity.finish();
	}
}
