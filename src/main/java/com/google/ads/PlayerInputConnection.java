/*
 * Turns soft-keyboard input on the ad view into key and character events. Enter and Delete go to
 * the activity's onKeyDown and onKeyUp as codes 13 and 8. Other key-downs and multi-character
 * strings become single characters passed to InterstitialAdView.m. The three handled actions
 * return true, and any other action returns false.
 */
package com.google.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

class PlayerInputConnection extends BaseInputConnection {
	Activity	activity;
	InterstitialAdView	view;
	public PlayerInputConnection( InterstitialAdView view, Activity activity ) {
		super(view, false);
		this.view = view;
		this.activity = activity;
	}
	// hides the soft keyboard while the hardware keyboard is hidden
	public void hideSoftKeyboard() {
		final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard only while no hardware keyboard is shown, and skips it when the input
		// service is unavailable.
		if (imm != null && activity.getResources().getConfiguration().hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES)
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	public boolean sendKeyEvent( KeyEvent event ) {
		final int keyCode = event.getKeyCode();
		boolean success = false;
		switch (event.getAction()) {
			case KeyEvent.ACTION_DOWN: {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					// An editor Done action outside multiline mode only hides the keyboard. A
					// plain Enter, or any Enter in multiline mode, reaches the activity as code
					// 13.
					if ((event.getFlags() & KeyEvent.FLAG_EDITOR_ACTION) != 0x0 && !view.getMultilineTextfieldMode()) {
						hideSoftKeyboard();
						success = true;
					} else {
						activity.onKeyDown(13, event);
						success = true;
					}
				} else if (keyCode == KeyEvent.KEYCODE_DEL) {
					activity.onKeyDown(8, event);
					success = true;
				} else {
					final int character = event.getUnicodeChar(event.getMetaState());
					InterstitialAdView.m(character);
					success = true;
				}
				break;
			}
			case KeyEvent.ACTION_UP: {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					activity.onKeyUp(13, event);
					success = true;
				} else if (keyCode == KeyEvent.KEYCODE_DEL) {
					activity.onKeyUp(8, event);
					success = true;
				} else
					success = true;
				break;
			}
			case KeyEvent.ACTION_MULTIPLE: {
				// Only KEYCODE_UNKNOWN events carry a string. Repeat events with a real key code
				// are consumed without effect.
				if (event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN) {
					final String message = event.getCharacters();
					if (message != null) {
						// Each UTF-16 unit is sent on its own, so a surrogate pair arrives as two
						// calls.
						for (int i = 0; i < message.length(); ++i) {
							final char character = message.charAt(i);
							InterstitialAdView.m(character);
						}
					}
				}
				success = true;
				break;
			}
		}
		return success;
	}
}
