/*
 * Open button of the promotion dialog: it posts OpenMarketPromotionRunnable to the libGDX thread
 * and leaves the dialog open.
 */
package com.gartevik.alieninvasion;

import android.view.View;

import com.badlogic.gdx.Gdx;

final class PromotionOpenListener implements View.OnClickListener {
	final AlienInvasionActivity activity;

	PromotionOpenListener(AlienInvasionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Gdx.app.postRunnable(new OpenMarketPromotionRunnable(this));
	}
}
