// Stand-in for the ad SDK's promotion (not rebuilt): one per app. The unlock poster is a plain
// dialog with the poster drawable. The app is never unlocked unless a test calls unlock().
package com.ironsource.mobilcore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

public class cO {
	private static cO instance;

	private final Context app;
	private cN listener;
	private Dialog poster;
	private boolean unlocked;

	private cO(Context app) {
		this.app = app;
	}

	public static cO f(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.app != app) {
			instance = new cO(app);
		}
		return instance;
	}

	/** Promotion level: keeps the listener. */
	public void a(cN promotionListener) {
		listener = promotionListener;
	}

	/** Any other level: no listener. */
	public void c(Activity activity) {
		listener = null;
	}

	/** Whether the app is unlocked. */
	public boolean b() {
		return unlocked;
	}

	/** Whether the poster shows. */
	public boolean c() {
		return poster != null && poster.isShowing();
	}

	/** Shows the unlock poster. */
	public void a(Activity activity, int posterResID, boolean fullscreen) {
		ImageView image = new ImageView(activity);
		image.setImageResource(posterResID);
		poster = fullscreen ? new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen) : new Dialog(activity);
		poster.setContentView(image);
		poster.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				// closed by the back key or a tap outside it
				if (poster == dialog) {
					closed();
				}
			}
		});
		poster.show();
		if (listener != null) {
			listener.a();
		}
	}

	/** Closes the poster. */
	public void d(Activity activity) {
		Dialog shown = poster;
		closed();
		shown.dismiss();
	}

	/** The listener hears once that the poster closed. */
	private void closed() {
		poster = null;
		if (listener != null) {
			listener.b();
		}
	}

	/** For tests only: the user unlocked the app. */
	public void unlock() {
		unlocked = true;
		if (listener != null) {
			listener.c();
		}
	}
}
