/*
 * Maps a value within a range to a colour that runs from red through yellow to green.
 */
package de.jalvidor.ggj2018.gui;

import java.awt.Color;

public final class ColorTable {

	/**
	 * Red at from, yellow half way, green at to; clamped beyond them.
	 */
	public static final Color pickColor(int value, int from, int to) {
		// from may be larger than to: value 1 between 3 and -1 gives t 0.5, which is yellow.
		float t = Math.max(0, Math.min(1, (value - from) / (float) (to - from)));

		return t < 0.5f ? new Color(1, t * 2, 0) : new Color(2 - t * 2, 1, 0);
	}

}
