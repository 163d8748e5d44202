/*
 * Draws text as a grid of bold monospaced characters, each one centred in a square cell.
 */
package de.jalvidor.ggj2018.gui;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

public final class Font {

	/**
	 * Monospaced: one cell size pixels wide and high per character, (x, y) the top left of the
	 * first one; "\n" starts the next line at x.
	 */
	public static final void drawString(Graphics g, String text, int x, int y, int size, Color color) {
		g.setColor(color);
		// Both this colour and this font stay set on g after the call returns.
		g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.BOLD, size));

		FontMetrics metrics = g.getFontMetrics();
		// The limit of -1 keeps trailing empty lines instead of dropping them.
		String[] lines = text.split("\n", -1);

		for (int row = 0; row < lines.length; ++row) {
			for (int column = 0; column < lines[row].length(); ++column) {
				char c = lines[row].charAt(column);

				// Each character is centred in its cell: with size 20, a character 12 pixels wide
				// starts 4 pixels into its cell.
				g.drawString(String.valueOf(c), x + column * size + (size - metrics.charWidth(c)) / 2,
						y + row * size + (size + metrics.getAscent() - metrics.getDescent()) / 2);
			}
		}
	}

}
