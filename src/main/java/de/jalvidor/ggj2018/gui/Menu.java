/*
 * Draws the shared menu background and texts centred across the width. Each character counts as
 * one cell of size pixels, as in Font.
 */
package de.jalvidor.ggj2018.gui;

import de.jalvidor.ggj2018.game.Game;

import java.awt.Color;
import java.awt.Graphics;

public final class Menu {

	private static final Color BACKGROUND = new Color(0x1c1c24);

	public static final void drawBackground(Graphics g, int width, int height) {
		g.setColor(BACKGROUND);
		g.fillRect(0, 0, width, height);
	}

	/**
	 * The title centred at a third of the height.
	 */
	public static final void drawTitle(Graphics g, int width, int height, int size, Color color) {
		// Subtracting half a cell puts the middle of the row at a third of the height.
		drawCentred(g, Game.TITLE, width, height / 3 - size / 2, size, color);
	}

	/**
	 * The title with a smaller line centred below it.
	 */
	public static final void drawTitle(Graphics g, int width, int height, int size, Color color, String line) {
		drawTitle(g, width, height, size, color);
		// The line's top sits one full cell below the title's middle, which is half a cell under
		// the title's bottom.
		drawCentred(g, line, width, height / 3 + size, size / 2, color);
	}

	public static final void drawAuthor(Graphics g, int width, int height, int size, Color color) {
		drawCentred(g, Game.AUTHOR, width, height - size * 2, size, color);
	}

	private static final void drawCentred(Graphics g, String text, int width, int y, int size, Color color) {
		// Example: width 800, ten characters and size 40 give x 200; text wider than the screen
		// gets a negative x.
		Font.drawString(g, text, (width - text.length() * size) / 2, y, size, color);
	}

}
