/*
 * Shows the optional update alert on the shared builder. Back cannot close it, so the user must
 * choose Yes, which leads to the market, or No, which only cancels it.
 */
package com.gartevik.alieninvasion;

final class OptionalUpdateDialogRunnable implements Runnable {
	final MainHandler handler;

	OptionalUpdateDialogRunnable(MainHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		handler.activity.alertBuilder
				.setMessage(
						"There is a new update availible for "
								+ handler.activity.getString(R.string.app_name)
								+ "! Do you want to upgrade?")
				.setCancelable(false)
				.setPositiveButton("Yes", new OptionalUpdateClickListener(this))
				.setNegativeButton("No", new OptionalUpdateCancelListener(this))
				.show();
	}
}
