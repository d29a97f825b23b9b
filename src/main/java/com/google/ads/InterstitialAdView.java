package com.google.ads;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * GL view that hands rendering, touch, key and text input to native code, and relays native
 * messages to the listener on the UI thread.
 */
public class InterstitialAdView extends GLSurfaceView {
	// true until the first frame has been reported
	private boolean				q	= true;
	// multiline text field mode
	private boolean				p;
	private Activity			o;
	// true while multi-touch is disabled
	public static boolean		a	= true;
	// set once the renderer has drawn a frame
	static boolean				n	= false;
	// first and second pointer coordinates
	protected static float		b	= 0f, c = 0f, d = 0f, e = 0f;
	// previous first pointer coordinates
	protected static float		f	= 0f, g = 0f, h = 1f, i = 1f;
	// current and previous pointer distance, and their difference
	protected static float		j	= -1, k = -1, l = 0f;
	// pointer speed
	protected static float		m	= 0f;
	// time since the last event, current and last event time
	private static long			r	= 0L, s = 0L, t = 0L;
	// surface created
	static native void a();
	// surface changed
	static native void b( int width, int height );
	// draw frame
	static native void c();
	public static void destroy( Context context ) {
		aF.a(context);
	}
	public static native void d();
	public static native void e();
	public static native void f();
	public static native void g( boolean hasFocus );
	public static native void h( int keyCode, boolean isPressed );
	/**
	 * Gesture state is kept in statics, so all views share it. Events are ignored until a frame
	 * has been drawn, and the method always returns true, so every event is consumed.
	 */
	public static boolean handleTouchEvent( MotionEvent event, InterstitialAdView view ) {
		if (view.RendererInitComplete()) {
			int action = event.getAction();
			int count = event.getPointerCount();
			b = event.getX(0);
			d = event.getY(0);
			s = SystemClock.uptimeMillis();
			r = s - t;
			// Step length of the first pointer since the previous event. Below, the change in step
			// length divided by the elapsed milliseconds gives m.
			j = (float) Math.sqrt(((b - f) * (b - f)) + ((d - g) * (d - g)));
			l = j - k;
			m = Math.abs(l / r);
			// While a is true, multi-pointer events also take this single-pointer path.
			if (count == 1 || a) {
				switch (action) {
					case MotionEvent.ACTION_DOWN:
						j(action, b, d);
						k(1, 1, b, d, 0, 0, 1);
						break;
					case MotionEvent.ACTION_UP:
						j(action, b, d);
						k(0, 1, b, d, 0, 0, 1);
						break;
					case MotionEvent.ACTION_MOVE:
						j(action, b, d);
						// When the step length changes by more than 2 per millisecond, an end is
						// sent, followed by a type 3 gesture that carries m.
						if (m > 2.0) {
							k(0, 1, b, d, 0, 0, 1);
							k(3, 3, b, d, (b - f), (d - g), m);
						} else
							k(2, 1, b, d, (b - f), (d - g), 1);
						break;
					default:
						break;
				}
			} else {
				c = event.getX(1);
				e = event.getY(1);
				// Here j becomes the spacing between the two pointers, and j / k below is the zoom
				// factor. For example, a spacing of 150 after 100 gives 1.5.
				j = (float) Math.sqrt(((c - b) * (c - b)) + ((e - d) * (e - d)));
				l = j - k;
				switch (action) {
					case MotionEvent.ACTION_POINTER_1_DOWN:
					case MotionEvent.ACTION_POINTER_2_DOWN:
						k(1, 2, b, d, 0.0f, 0.0f, 1.0f);
						break;
					case MotionEvent.ACTION_POINTER_1_UP:
					case MotionEvent.ACTION_POINTER_2_UP:
						k(0, 2, b, d, 0.0f, 0.0f, 1.0f);
						break;

					case MotionEvent.ACTION_MOVE:
						k(2, 2, b, d, 0.0f, 0.0f, j / k);
						break;
					default:
						break;
				}
				if (l == 0) {
					switch (action) {
						case MotionEvent.ACTION_DOWN:
							break;
						case MotionEvent.ACTION_UP:
							break;
						case MotionEvent.ACTION_MOVE:
							break;
						default:
							break;
					}
				}
			}
			// These are saved for the next event's deltas, so they must be set after all the sends
			// above.
			f = b;
			g = d;
			k = j;
			t = s;
			// Raw events go out for every pointer, in addition to the gesture calls above.
			for (int i = 0; i < count; i++)
				i(event.getPointerId(i), action, event.getX(i), event.getY(i));
		}
		return true;
	}
	// pointer event
	public static native void i( int pointer_id, int action, float x, float y );
	// touch event
	public static native void j( int action, float x, float y );
	// gesture event
	public static native void k( int action, int gestureType, float x, float y, float deltaX, float deltaY, float deltaZoom );
	public static native void l( boolean on, int adType );
	// typed character
	public static native void m( int codepoint );
	public static native void n( String message, String paramater );
	public static native void o( boolean isAdChinese, boolean isCacheAllowed );
	public static native void p( String title );
	public static void resume( Context context ) {
		aF.b(context);
	}
	public static void setMultiTouch( boolean on ) {
		// a stores the inverse, so true means multi-touch is off.
		InterstitialAdView.a = !on;
	}
	public InterstitialAdView( Context context, Activity activity ) {
		super(context);
		this.o = activity;
		setEGLContextFactory(new aC());
		setEGLConfigChooser(new aB());
		setRenderer(new aE());
		setFocusable(true);
		setFocusableInTouchMode(true);
		p = false;
	}
	public boolean RendererInitComplete() {
		return n;
	}
	public boolean getMultilineTextfieldMode() {
		return p;
	}
	/**
	 * Known messages are posted to the UI thread and return an empty string. Any other message
	 * goes to the listener's onDispatch, and its result is returned.
	 */
	public String handleMsg( String msg, String txt, InterstitialAdListener activity_ref ) {
		if (msg.equals("admob"))
			o.runOnUiThread(new aw(this, txt, activity_ref));
		else if (msg.equals("fsad"))
			o.runOnUiThread(new ax(this, txt, activity_ref));
		else if (msg.equals("lock"))
			o.runOnUiThread(new ay(this, txt, activity_ref));
		else if (msg.equals("more"))
			o.runOnUiThread(new az(this, txt, activity_ref));
		else if (msg.equals("firstFrame")) {
			// firstFrame is passed on at most once per view.
			if (q) {
				q = false;
				o.runOnUiThread(new aA(this, txt, activity_ref));
			}
		} else
			return activity_ref.onDispatch(msg, txt);
		return "";
	}
	@Override
	public boolean onCheckIsTextEditor() {
		// Returning true lets the soft keyboard attach to this view.
		return true;
	}
	@Override
	public InputConnection onCreateInputConnection( EditorInfo outAttrs ) {
		outAttrs.initialCapsMode = 0;
		outAttrs.initialSelStart = -1;
		outAttrs.initialSelEnd = -1;
		// TYPE_CLASS_TEXT | TYPE_TEXT_FLAG_AUTO_COMPLETE
		outAttrs.inputType = 0x00010001;
		// In multiline mode Enter carries no Done action, so aD passes it to the activity instead
		// of closing the keyboard.
		outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI | (p ? EditorInfo.IME_NULL : EditorInfo.IME_ACTION_DONE);
		return new aD(this, o);
	}
	@Override
	public void onPause() {
		super.onPause();
		// Marks the renderer not ready, so touches are ignored until the next frame is drawn.
		InterstitialAdView.n = false;
	}
	public void setMultilineTextfieldMode( boolean multiline ) {
		p = multiline;
	}
}
