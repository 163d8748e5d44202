/*
 * A tile type that gives each of its cells a new DataButton, so every button keeps its own pressed
 * state.
 */
package de.jalvidor.ggj2018.tile;

import de.jalvidor.ggj2018.data.Data;
import de.jalvidor.ggj2018.data.DataButton;
import de.jalvidor.ggj2018.world.Level;

public final class TileButton extends Tile {

	public TileButton() {
		super("button", false);
	}

	@Override
	public Data createData(Level level, int tileX, int tileY) {
		return new DataButton(level, tileX, tileY);
	}

}
