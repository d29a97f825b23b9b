// Stand-in for the game engine (not rebuilt): the game view. It draws nothing; it gives the
// Director its size and context, and hands it the back key, taps, horizontal swipes and vertical
// drags, in GL coordinates (y grows upward from the view's bottom).
package com.wiyun.engine.opengl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.wiyun.engine.nodes.Director;

public class WYGLSurfaceView extends View {
	private float downX, downY, lastY;
	private boolean dragging;

	public WYGLSurfaceView(Context context, boolean translucent) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		Director.getInstance().attachView(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		requestFocus();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		Director.getInstance().surfaceChanged(w, h);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && Director.getInstance().onBackKey()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			lastY = downY;
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			drag(event);
			return true;
		case MotionEvent.ACTION_UP:
			if (drag(event)) {
				return true;
			}
			float dx = event.getX() - downX;
			boolean swipe = movedAlong(dx, event.getY() - downY);
			return Director.getInstance().onTouch(downX, getHeight() - downY, swipe ? dx : 0, event);
		default:
			return true;
		}
	}

	/** A vertical drag that starts on a scrollable layer moves it with the finger; it is no tap. */
	private boolean drag(MotionEvent event) {
		if ((dragging || movedAlong(event.getY() - downY, event.getX() - downX))
				&& Director.getInstance().onDrag(downX, getHeight() - downY, lastY - event.getY())) {
			dragging = true;
			lastY = event.getY();
		}
		return dragging;
	}

	/** Whether the finger moved past the touch slop, more along one axis than across it. */
	private boolean movedAlong(float along, float across) {
		return Math.abs(along) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
				&& Math.abs(along) > Math.abs(across);
	}
}
