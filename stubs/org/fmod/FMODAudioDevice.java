// Stand-in for the sound device (not rebuilt): it plays nothing and only knows whether it runs.
package org.fmod;

public class FMODAudioDevice {
	private boolean running;

	public synchronized void start() {
		running = true;
	}

	public synchronized void stop() {
		running = false;
	}

	public synchronized boolean isRunning() {
		return running;
	}
}
