/*
 * Checks the colour ramp with a reversed range, 3 down to -1, and the clamping outside the range
 * -1 to 11.
 */
package de.jalvidor.ggj2018.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class ColorTableTest {

	@Test
	void redToYellowToGreenClamped() {
		assertEquals(Color.RED, ColorTable.pickColor(3, 3, -1));
		// Value 1 lies half way from 3 to -1, so t is 0.5.
		assertEquals(Color.YELLOW, ColorTable.pickColor(1, 3, -1));
		assertEquals(Color.GREEN, ColorTable.pickColor(-1, 3, -1));
		assertEquals(Color.RED, ColorTable.pickColor(-5, -1, 11));
		assertEquals(Color.GREEN, ColorTable.pickColor(40, -1, 11));
	}

}
