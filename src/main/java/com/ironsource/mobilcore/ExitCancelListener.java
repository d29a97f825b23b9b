package com.ironsource.mobilcore;

import android.content.DialogInterface;

/** The exit dialog's CANCEL: only closes the dialog. */
class ExitCancelListener implements DialogInterface.OnClickListener {
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
