package com.ironsource.mobilcore;

import android.app.Activity;
import android.content.DialogInterface;

/** The exit dialog's YES: finishes the activity. */
class cF implements DialogInterface.OnClickListener {
	final Activity a;

	cF(Activity activity) {
		a = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		a.finish();
	}
}
