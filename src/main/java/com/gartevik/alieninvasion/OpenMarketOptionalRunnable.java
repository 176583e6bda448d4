/*
 * Posted by the optional alert's Yes button; it walks back through listener, runnable and handler
 * to call the game's openMarket.
 */
package com.gartevik.alieninvasion;

final class OpenMarketOptionalRunnable implements Runnable {
	final OptionalUpdateClickListener clickListener;

	OpenMarketOptionalRunnable(OptionalUpdateClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		clickListener.dialogRunnable.handler.activity.alienInvasionGame.openMarket();
	}
}
