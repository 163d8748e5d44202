/*
 * Wraps one opened Clip that can be replayed from its start, looped from its start, or stopped.
 */
package de.jalvidor.ggj2018.audio;

import javax.sound.sampled.Clip;

public final class Audio {

	private final Clip clip;

	public Audio(Clip clip) {
		this.clip = clip;
	}

	/**
	 * Plays the sound from its start.
	 */
	public void play() {
		// Stopping first makes a sound that is still playing restart at frame 0 instead of
		// carrying on.
		clip.stop();
		clip.setFramePosition(0);
		clip.start();
	}

	public void loop() {
		clip.setFramePosition(0);
		clip.loop(Clip.LOOP_CONTINUOUSLY);
	}

	public void stop() {
		clip.stop();
	}

}
