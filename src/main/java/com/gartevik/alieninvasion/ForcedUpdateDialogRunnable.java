/*
 * Shows the forced-update alert on the activity's shared AlertDialog.Builder. Back cannot close it
 * (setCancelable(false)), and its one button leads to the market.
 */
package com.gartevik.alieninvasion;

final class ForcedUpdateDialogRunnable implements Runnable {
	final MainHandler handler;

	ForcedUpdateDialogRunnable(MainHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		handler.activity.alertBuilder
				.setMessage(
						"New Update of "
								+ handler.activity.getString(R.string.app_name)
								+ " is availlible, please download it to proceed")
				.setCancelable(false)
				.setPositiveButton("OK", new ForcedUpdateClickListener(this))
				.show();
	}
}
