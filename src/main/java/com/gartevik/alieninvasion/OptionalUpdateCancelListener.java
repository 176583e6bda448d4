/*
 * No button of the optional update alert: cancel only closes the dialog, so a later message 3 can
 * show the prompt again.
 */
package com.gartevik.alieninvasion;

import android.content.DialogInterface;

final class OptionalUpdateCancelListener implements DialogInterface.OnClickListener {
	final OptionalUpdateDialogRunnable dialogRunnable;

	OptionalUpdateCancelListener(OptionalUpdateDialogRunnable dialogRunnable) {
		this.dialogRunnable = dialogRunnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
