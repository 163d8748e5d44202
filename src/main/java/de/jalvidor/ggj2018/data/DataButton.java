/*
 * A per-cell button state that starts unpressed until the level's next stateUpdate recomputes it.
 */
package de.jalvidor.ggj2018.data;

import de.jalvidor.ggj2018.world.Level;

public final class DataButton extends Data {

	/**
	 * Set by the level while a player stands on it.
	 */
	public boolean pressed;

	public DataButton(Level lvl, int x, int y) {
		super(lvl, x, y);

		this.pressed = false;
	}

}
