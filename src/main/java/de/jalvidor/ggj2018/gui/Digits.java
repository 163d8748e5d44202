/*
 * Draws an integer with leading zeros in the cell font.
 */
package de.jalvidor.ggj2018.gui;

import java.awt.Color;
import java.awt.Graphics;

public final class Digits {

	/**
	 * The value, zero-padded to at least the given number of digits.
	 */
	public static final void drawDigits(Graphics g, int value, int digits, int x, int y, int size, Color color) {
		// Example: 7 with 3 digits draws "007", while 1234 with 3 digits still draws all four.
		Font.drawString(g, String.format("%0" + digits + "d", value), x, y, size, color);
	}

}
