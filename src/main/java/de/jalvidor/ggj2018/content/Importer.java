/*
 * Loads PNG images and WAV sounds by name from the class path, adding the file extension itself.
 * find turns a missing resource into FileNotFoundException. loadImage maps that to null or to an
 * unchecked exception, and loadAudio logs it, like any other failure, and returns null.
 */
package de.jalvidor.ggj2018.content;

import de.jalvidor.ggj2018.audio.Audio;

import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * Reads images and sounds from the class path.
 */
public final class Importer {

	public static final BufferedImage loadImage(String name) {
		return loadImage(name, false);
	}

	/**
	 * A missing optional image gives null; a missing other one throws.
	 */
	public static final BufferedImage loadImage(String name, boolean optional) {
		try {
			// A missing file reaches the catch too, because FileNotFoundException is an
			// IOException.
			return ImageIO.read(find(name + ".png"));
		} catch (IOException e) {
			if (optional) {
				return null;
			}

			throw new IllegalStateException("Cannot load image " + name, e);
		}
	}

	/**
	 * Opens the sound once; null when it cannot be opened (no sound card, say).
	 */
	public static final Audio loadAudio(String name) {
		try {
			Clip clip = AudioSystem.getClip();
			// The opened clip holds the decoded sound, so Audio can replay it without reading the
			// file again.
			clip.open(AudioSystem.getAudioInputStream(find(name + ".wav")));

			return new Audio(clip);
		} catch (Exception e) {
			System.err.println("Cannot load audio " + name + ": " + e);

			return null;
		}
	}

	public static final URL find(String path) throws FileNotFoundException {
		// The leading slash resolves the path from the class-path root, not from this class's
		// package.
		URL url = Importer.class.getResource("/" + path);

		if (url == null) {
			throw new FileNotFoundException(path);
		}

		return url;
	}

}
