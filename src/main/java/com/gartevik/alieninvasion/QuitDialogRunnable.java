/*
 * Shows a cancelable yes/no quit alert on the shared builder: Back or No closes it, and Yes runs
 * QuitConfirmListener.
 */
package com.gartevik.alieninvasion;

final class QuitDialogRunnable implements Runnable {
	final MainHandler handler;

	QuitDialogRunnable(MainHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		handler.activity.alertBuilder.setMessage("Do you want to Quit the game now?")
				.setCancelable(true).setPositiveButton("Yes", new QuitConfirmListener(this))
				.setNegativeButton("No", new QuitCancelListener(this)).show();
	}
}
