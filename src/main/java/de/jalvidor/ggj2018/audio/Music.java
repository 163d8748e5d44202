/*
 * Keeps the one looping background track in a static field, so that starting a new track first
 * stops the old one.
 */
package de.jalvidor.ggj2018.audio;

public final class Music {

	private static Audio music;

	/**
	 * Stops the music that plays, if any, and loops "audio/" + name.
	 */
	public static final void playMusic(String name) {
		if (music != null) {
			music.stop();
		}

		music = Sounds.getSound(name);

		// A null sound leaves music null, so the next call has nothing to stop.
		if (music != null) {
			music.loop();
		}
	}

}
