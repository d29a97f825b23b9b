/*
 * Click listener that finishes the activity it was built with; the dialog and the button index are
 * ignored.
 */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.content.DialogInterface;

/** The exit dialog's YES: finishes the activity. */
class ExitConfirmListener implements DialogInterface.OnClickListener {
	final Activity activity;

	ExitConfirmListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
