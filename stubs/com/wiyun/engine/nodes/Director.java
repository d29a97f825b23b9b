// Stand-in for the game engine (not rebuilt): the one Director. It keeps the stack of scenes,
// enters and exits them, runs actions and transitions on the main looper, and hands the game
// view's back key, taps and drags to the running scene. Nothing is rendered: its gl reads back
// nothing.
package com.wiyun.engine.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYSize;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class Director {

	public interface IDirectorLifecycleListener {
		void onSurfaceCreated();

		void onSurfaceChanged(int width, int height);

		void onSurfaceDestroyed();

		void onDirectorEnded();

		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorScreenCaptured(String path);
	}

	private static final long FRAME_MS = 16;
	private static Director instance;

	/** A GL that draws nothing: calls return zero and glReadPixels leaves the buffer as it is. */
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> {
				Class<?> type = method.getReturnType();
				return type == boolean.class ? Boolean.FALSE : type == int.class ? Integer.valueOf(0) : null;
			});

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<IDirectorLifecycleListener> listeners = new ArrayList<IDirectorLifecycleListener>();
	private final ArrayList<Scene> scenes = new ArrayList<Scene>();
	private final ArrayList<Action> actions = new ArrayList<Action>();
	private View view;
	private boolean surfaceCreated;
	private boolean paused;
	private long lastTick;
	private final Runnable ticker = new Runnable() {
		public void run() {
			tick();
		}
	};

	public static synchronized Director getInstance() {
		if (instance == null) {
			instance = new Director();
		}
		return instance;
	}

	/** A new game view: the Director serves it alone, from an empty stage. */
	public void attachView(View glView) {
		view = glView;
		surfaceCreated = false;
		paused = false;
		listeners.clear();
		scenes.clear();
		actions.clear();
		handler.removeCallbacksAndMessages(null);
	}

	/** The game view has its size. */
	public void surfaceChanged(int width, int height) {
		if (!surfaceCreated) {
			surfaceCreated = true;
			for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners)) {
				l.onSurfaceCreated();
			}
		}
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners)) {
			l.onSurfaceChanged(width, height);
		}
	}

	public Context getContext() {
		return view == null ? null : view.getContext();
	}

	public WYSize getWindowSize() {
		return view == null ? WYSize.make(0, 0) : WYSize.make(view.getWidth(), view.getHeight());
	}

	public void setDisplayFPS(boolean display) {
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		listeners.add(listener);
	}

	public void runOnGLThread(Runnable runnable) {
		handler.post(runnable);
	}

	public Scene getRunningScene() {
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	public Scene getPreviousScene() {
		return scenes.size() < 2 ? null : scenes.get(scenes.size() - 2);
	}

	public void runWithScene(Scene scene) {
		scenes.clear();
		scenes.add(scene);
		enter(scene);
	}

	public void pushScene(Scene scene) {
		Scene running = getRunningScene();
		if (running != null) {
			running.onExit();
		}
		scenes.add(scene);
		enter(scene);
	}

	/** Leaves the running scene for the scene under it, through the transition that leads there. */
	public void popSceneWithTransition(TransitionScene transition) {
		Scene running = getRunningScene();
		running.onExit();
		scenes.remove(scenes.size() - 1);
		scenes.set(scenes.size() - 1, transition);
		enter(transition);
	}

	private void enter(final Scene scene) {
		scene.onEnter();
		scene.onEnterTransitionDidFinish();
		if (scene instanceof TransitionScene) {
			final TransitionScene transition = (TransitionScene) scene;
			handler.postDelayed(new Runnable() {
				public void run() {
					if (getRunningScene() == transition) {
						scene.onExit();
						scenes.set(scenes.size() - 1, transition.getTargetScene());
						enter(transition.getTargetScene());
					}
				}
			}, (long) (transition.getDuration() * 1000));
		}
	}

	public boolean isPaused() {
		return paused;
	}

	public void pause() {
		paused = true;
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners)) {
			l.onDirectorPaused();
		}
	}

	public void resume() {
		paused = false;
		lastTick = SystemClock.uptimeMillis();
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners)) {
			l.onDirectorResumed();
		}
	}

	public void end() {
		Scene running = getRunningScene();
		if (running != null) {
			running.onExit();
		}
		scenes.clear();
		actions.clear();
		handler.removeCallbacksAndMessages(null);
		ArrayList<IDirectorLifecycleListener> ended = new ArrayList<IDirectorLifecycleListener>(listeners);
		listeners.clear();
		for (IDirectorLifecycleListener l : ended) {
			l.onDirectorEnded();
		}
	}

	// ---- actions ----

	void runAction(Action action, Node target) {
		action.start(target);
		if (actions.isEmpty()) {
			lastTick = SystemClock.uptimeMillis();
			handler.postDelayed(ticker, FRAME_MS);
		}
		actions.add(action);
	}

	void stopActions(Node target) {
		for (Action action : new ArrayList<Action>(actions)) {
			if (action.getTarget() == target) {
				actions.remove(action);
			}
		}
	}

	private void tick() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastTick) / 1000f;
		lastTick = now;
		if (!paused) {
			for (Action action : new ArrayList<Action>(actions)) {
				if (actions.contains(action) && action.step(dt)) {
					actions.remove(action);
					action.stop();
				}
			}
		}
		if (!actions.isEmpty()) {
			handler.postDelayed(ticker, FRAME_MS);
		}
	}

	// ---- input from the game view ----

	/** The back key: key-enabled layers of the running scene, highest priority first. */
	public boolean onBackKey() {
		List<Layer> layers = layers(true);
		Collections.sort(layers, new Comparator<Layer>() {
			public int compare(Layer a, Layer b) {
				return b.getKeyPriority() - a.getKeyPriority();
			}
		});
		for (Layer layer : layers) {
			if (layer.onBackButton()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A tap at a window point (swipeX 0), or a horizontal swipe by swipeX. A tap goes to the
	 * topmost visible button under it; what no button takes goes to a page control, else to the
	 * touch-enabled layers.
	 */
	public boolean onTouch(float x, float y, float swipeX, MotionEvent event) {
		Scene scene = getRunningScene();
		if (scene == null) {
			return false;
		}
		if (swipeX == 0) {
			Button button = findAt(scene, x, y, Button.class);
			if (button != null) {
				button.click();
				return true;
			}
		}
		PageControl pages = find(scene, PageControl.class);
		if (pages != null) {
			if (swipeX == 0) {
				pages.tap();
			} else {
				pages.swipe(swipeX);
			}
			return true;
		}
		boolean taken = false;
		for (Layer layer : layers(false)) {
			taken |= layer.wyTouchesBegan(event);
		}
		return taken;
	}

	/** A vertical drag by dy from a window point: the topmost scrollable layer there scrolls. */
	public boolean onDrag(float x, float y, float dy) {
		Scene scene = getRunningScene();
		ScrollableLayer layer = scene == null ? null : findAt(scene, x, y, ScrollableLayer.class);
		return layer != null && layer.drag(dy);
	}

	/** The last visible node of the type in drawing order under the point, that is the topmost. */
	private <T extends Node> T findAt(Node node, float x, float y, Class<T> type) {
		if (!node.isVisible() || (node instanceof ScrollableLayer && !node.hitTest(x, y))) {
			return null;
		}
		T found = type.isInstance(node) && node.hitTest(x, y) ? type.cast(node) : null;
		for (Node child : node.getChildren()) {
			T inChild = findAt(child, x, y, type);
			if (inChild != null) {
				found = inChild;
			}
		}
		return found;
	}

	private <T extends Node> T find(Node node, Class<T> type) {
		if (type.isInstance(node) && node.isVisible()) {
			return type.cast(node);
		}
		for (Node child : node.getChildren()) {
			T found = find(child, type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private List<Layer> layers(boolean keys) {
		ArrayList<Layer> found = new ArrayList<Layer>();
		ArrayList<Node> todo = new ArrayList<Node>();
		if (getRunningScene() != null) {
			todo.add(getRunningScene());
		}
		while (!todo.isEmpty()) {
			Node node = todo.remove(0);
			if (node instanceof Layer && (keys ? ((Layer) node).isKeyEnabled() : ((Layer) node).isTouchEnabled())) {
				found.add((Layer) node);
			}
			todo.addAll(node.getChildren());
		}
		return found;
	}
}
