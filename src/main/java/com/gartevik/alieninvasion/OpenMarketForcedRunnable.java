/*
 * Runs on the libGDX thread and calls the game's openMarket. It reaches the activity through the
 * listener, dialog runnable and handler chain.
 */
package com.gartevik.alieninvasion;

final class OpenMarketForcedRunnable implements Runnable {
	final ForcedUpdateClickListener clickListener;

	OpenMarketForcedRunnable(ForcedUpdateClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		clickListener.dialogRunnable.handler.activity.alienInvasionGame.openMarket();
	}
}
