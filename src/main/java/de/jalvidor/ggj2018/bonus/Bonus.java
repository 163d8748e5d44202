/*
 * Watches typed characters for cheat words that set public static flags, and draws the secret
 * ending. keyTyped keeps a short tail of recent characters and fires every egg whose word the tail
 * ends with. Nothing shown here clears the flags again.
 */
package de.jalvidor.ggj2018.bonus;

import de.jalvidor.ggj2018.content.Importer;
import de.jalvidor.ggj2018.gui.Menu;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

public final class Bonus {

	public static boolean OPEN_END = false;
	public static boolean SECRET_ENDING = false;
	public static boolean NO_TIMER = false;

	private static final Map<String, EasterEgg> EGGS = new HashMap<String, EasterEgg>();

	static {
		EGGS.put("open", () -> OPEN_END = true);
		EGGS.put("notime", () -> NO_TIMER = true);
		EGGS.put("secret", () -> SECRET_ENDING = true);
	}

	private static final BufferedImage BIRD = Importer.loadImage("bird");

	private static String typed = "";

	/**
	 * Triggers the egg whose word was just typed.
	 */
	public static final void keyTyped(char c) {
		// Keeps no more than the longest word.
		typed = (typed + c).substring(Math.max(typed.length() + 1 - 6, 0));

		// Example: after "notim", typing 'e' leaves "notime", which sets NO_TIMER; the next
		// character drops the leading 'n' and gives "otime" plus that character.
		for (Map.Entry<String, EasterEgg> egg : EGGS.entrySet()) {
			if (typed.endsWith(egg.getKey())) {
				egg.getValue().trigger();
			}
		}
	}

	/**
	 * The secret ending: the bird crosses the screen from left to right as time runs from 0 to 30.
	 */
	public static final void drawSecret(Graphics g, float time, int width, int height) {
		Menu.drawBackground(g, width, height);

		int size = height / 5;

		// Example: width 800 and height 500 give size 100 and y 200; time 0 puts x at -100, just
		// off the left, time 15 at 350 and time 30 at 800, just off the right.
		g.drawImage(BIRD, (int) ((width + size) * time / 30) - size, (height - size) / 2, size, size, null);
	}

}
