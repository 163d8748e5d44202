/*
 * Caches audio by name, so each name is loaded from the "audio/" path once and every later lookup
 * returns the same Audio object.
 */
package de.jalvidor.ggj2018.audio;

import de.jalvidor.ggj2018.content.Importer;

import java.util.HashMap;
import java.util.Map;

public final class Sounds {

	private static final Map<String, Audio> sounds = new HashMap<String, Audio>();

	public static final Audio getSound(String name) {
		if (sounds.containsKey(name)) {
			return sounds.get(name);
		}

		Audio audio = Importer.loadAudio("audio/" + name);
		sounds.put(name, audio);

		return audio;
	}

}
