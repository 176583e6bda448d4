/*
 * Cancel button of the promotion dialog: it only dismisses the dialog and leaves the game running,
 * unlike Later.
 */
package com.gartevik.alieninvasion;

import android.view.View;

final class PromotionCancelListener implements View.OnClickListener {
	final AlienInvasionActivity activity;

	PromotionCancelListener(AlienInvasionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.promotionDialog.dismiss();
	}
}
