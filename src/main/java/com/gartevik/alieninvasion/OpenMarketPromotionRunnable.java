/*
 * When run, opens the game's store page through the listener's activity and its game.
 */
package com.gartevik.alieninvasion;

final class OpenMarketPromotionRunnable implements Runnable {
	final PromotionOpenListener clickListener;

	OpenMarketPromotionRunnable(PromotionOpenListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		clickListener.activity.alienInvasionGame.openMarket();
	}
}
