/*
 * Shows the dialog that PromotionDialogRunnable stored during onCreate, so it needs
 * promotionDialog already set.
 */
package com.gartevik.alieninvasion;

final class ShowPromotionRunnable implements Runnable {
	final AlienInvasionActivity activity;

	ShowPromotionRunnable(AlienInvasionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.promotionDialog.show();
	}
}
