package de.jalvidor.ggj2018.bonus;

import de.jalvidor.ggj2018.content.Importer;
import de.jalvidor.ggj2018.gui.Menu;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

public final class Bonus {

	public static boolean OPEN_END = false;
	public static boolean SECRET_ENDING = false;
	public static boolean NO_TIMER = false;

	private static final BufferedImage BIRD = Importer.loadImage("bird");

	/**
	 * The secret ending: the bird crosses the screen from left to right as time runs from 0 to 30.
	 */
	public static final void drawSecret(Graphics g, float time, int width, int height) {
		Menu.drawBackground(g, width, height);

		int size = height / 5;

		g.drawImage(BIRD, (int) ((width + size) * time / 30) - size, (height - size) / 2, size, size, null);
	}

}
