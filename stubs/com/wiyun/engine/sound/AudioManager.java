// Stand-in for the game engine's sound (not rebuilt): no sound is played. It keeps what is
// preloaded, the background music and the mute state; a missing sound asset throws, naming it.
package com.wiyun.engine.sound;

import com.wiyun.engine.nodes.Director;

import java.util.HashSet;

public class AudioManager {
	private static final HashSet<String> preloaded = new HashSet<String>();
	private static String backgroundMusic;
	private static boolean muted;

	private static void check(String path) {
		try {
			Director.getInstance().getContext().getAssets().open(path).close();
		} catch (Exception e) {
			throw new IllegalArgumentException("no such sound asset: " + path, e);
		}
	}

	public static synchronized void preloadBackgroundMusic(String path, boolean isFile) {
		check(path);
		preloaded.add(path);
	}

	public static synchronized void preloadEffect(String path, boolean isFile) {
		check(path);
		preloaded.add(path);
	}

	public static synchronized void playBackgroundMusic(String path, boolean isFile, int loops) {
		check(path);
		backgroundMusic = path;
	}

	public static synchronized String getBackgroundMusic() {
		return backgroundMusic;
	}

	public static synchronized void playEffect(String path) {
		check(path);
	}

	public static synchronized boolean isMuted() {
		return muted;
	}

	public static synchronized void setMute(boolean mute) {
		muted = mute;
	}
}
