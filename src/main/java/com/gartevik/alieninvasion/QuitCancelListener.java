/*
 * No button of the quit alert: it cancels the dialog and the game carries on untouched.
 */
package com.gartevik.alieninvasion;

import android.content.DialogInterface;

final class QuitCancelListener implements DialogInterface.OnClickListener {
	final QuitDialogRunnable dialogRunnable;

	QuitCancelListener(QuitDialogRunnable dialogRunnable) {
		this.dialogRunnable = dialogRunnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
