package com.google.ads;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * GL view that hands rendering, touch, key and text input to native code, and relays native
 * messages to the listener on the UI thread.
 */
public class InterstitialAdView extends GLSurfaceView {
	// true until the first frame has been reported
	private boolean				firstFramePending	= true;
	private boolean				multilineTextfieldMode;
	private Activity			activity;
	public static boolean		multiTouchDisabled	= true;
	// set once the renderer has drawn a frame
	static boolean				rendererReady	= false;
	// first and second pointer coordinates
	protected static float		firstX	= 0f, secondX = 0f, firstY = 0f, secondY = 0f;
	// previous first pointer coordinates
	protected static float		lastX	= 0f, lastY = 0f, h = 1f, i = 1f;
	// current and previous pointer distance, and their difference
	protected static float		distance	= -1, lastDistance = -1, distanceChange = 0f;
	protected static float		speed	= 0f;
	// time since the last event, current and last event time
	private static long			elapsed	= 0L, eventTime = 0L, lastEventTime = 0L;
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
			firstX = event.getX(0);
			firstY = event.getY(0);
			eventTime = SystemClock.uptimeMillis();
			elapsed = eventTime - lastEventTime;
			// Step length of the first pointer since the previous event. Below, the change in step
			// length divided by the elapsed milliseconds gives speed.
			distance = (float) Math.sqrt(((firstX - lastX) * (firstX - lastX)) + ((firstY - lastY) * (firstY - lastY)));
			distanceChange = distance - lastDistance;
			speed = Math.abs(distanceChange / elapsed);
			// While multiTouchDisabled is true, multi-pointer events also take this single-pointer path.
			if (count == 1 || multiTouchDisabled) {
				switch (action) {
					case MotionEvent.ACTION_DOWN:
						j(action, firstX, firstY);
						k(1, 1, firstX, firstY, 0, 0, 1);
						break;
					case MotionEvent.ACTION_UP:
						j(action, firstX, firstY);
						k(0, 1, firstX, firstY, 0, 0, 1);
						break;
					case MotionEvent.ACTION_MOVE:
						j(action, firstX, firstY);
						// When the step length changes by more than 2 per millisecond, an end is
						// sent, followed by a type 3 gesture that carries the speed.
						if (speed > 2.0) {
							k(0, 1, firstX, firstY, 0, 0, 1);
							k(3, 3, firstX, firstY, (firstX - lastX), (firstY - lastY), speed);
						} else
							k(2, 1, firstX, firstY, (firstX - lastX), (firstY - lastY), 1);
						break;
					default:
						break;
				}
			} else {
				secondX = event.getX(1);
				secondY = event.getY(1);
				// Here distance becomes the spacing between the two pointers, and distance /
				// lastDistance below is the zoom factor. For example, a spacing of 150 after 100
				// gives 1.5.
				distance = (float) Math.sqrt(((secondX - firstX) * (secondX - firstX)) + ((secondY - firstY) * (secondY - firstY)));
				distanceChange = distance - lastDistance;
				switch (action) {
					case MotionEvent.ACTION_POINTER_1_DOWN:
					case MotionEvent.ACTION_POINTER_2_DOWN:
						k(1, 2, firstX, firstY, 0.0f, 0.0f, 1.0f);
						break;
					case MotionEvent.ACTION_POINTER_1_UP:
					case MotionEvent.ACTION_POINTER_2_UP:
						k(0, 2, firstX, firstY, 0.0f, 0.0f, 1.0f);
						break;

					case MotionEvent.ACTION_MOVE:
						k(2, 2, firstX, firstY, 0.0f, 0.0f, distance / lastDistance);
						break;
					default:
						break;
				}
				if (distanceChange == 0) {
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
			lastX = firstX;
			lastY = firstY;
			lastDistance = distance;
			lastEventTime = eventTime;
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
		// The field stores the inverse, so true means multi-touch is off.
		InterstitialAdView.multiTouchDisabled = !on;
	}
	public InterstitialAdView( Context context, Activity activity ) {
		super(context);
		this.activity = activity;
		setEGLContextFactory(new ContextFactory());
		setEGLConfigChooser(new ConfigChooser());
		setRenderer(new PlayerRenderer());
		setFocusable(true);
		setFocusableInTouchMode(true);
		multilineTextfieldMode = false;
	}
	public boolean RendererInitComplete() {
		return rendererReady;
	}
	public boolean getMultilineTextfieldMode() {
		return multilineTextfieldMode;
	}
	/**
	 * Known messages are posted to the UI thread and return an empty string. Any other message
	 * goes to the listener's onDispatch, and its result is returned.
	 */
	public String handleMsg( String msg, String txt, InterstitialAdListener activity_ref ) {
		if (msg.equals("admob"))
			activity.runOnUiThread(new AdmobMessage(this, txt, activity_ref));
		else if (msg.equals("fsad"))
			activity.runOnUiThread(new FullScreenAdMessage(this, txt, activity_ref));
		else if (msg.equals("lock"))
			activity.runOnUiThread(new LockMessage(this, txt, activity_ref));
		else if (msg.equals("more"))
			activity.runOnUiThread(new MoreGamesMessage(this, txt, activity_ref));
		else if (msg.equals("firstFrame")) {
			// firstFrame is passed on at most once per view.
			if (firstFramePending) {
				firstFramePending = false;
				activity.runOnUiThread(new FirstFrameMessage(this, txt, activity_ref));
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
		outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE;
		// In multiline mode Enter carries no Done action, so PlayerInputConnection passes it to the
		// activity instead of closing the keyboard.
		outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI | (multilineTextfieldMode ? EditorInfo.IME_NULL : EditorInfo.IME_ACTION_DONE);
		return new PlayerInputConnection(this, activity);
	}
	@Override
	public void onPause() {
		super.onPause();
		// Marks the renderer not ready, so touches are ignored until the next frame is drawn.
		InterstitialAdView.rendererReady = false;
	}
	public void setMultilineTextfieldMode( boolean multiline ) {
		multilineTextfieldMode = multiline;
	}
}
