/*
 * A tile type that gives each of its cells a new DataFinish, so every finish keeps its own open
 * state.
 */
package de.jalvidor.ggj2018.tile;

import de.jalvidor.ggj2018.data.Data;
import de.jalvidor.ggj2018.data.DataFinish;
import de.jalvidor.ggj2018.world.Level;

public final class TileFinish extends Tile {

	public TileFinish() {
		super("finish", false);
	}

	@Override
	public Data createData(Level level, int tileX, int tileY) {
		return new DataFinish(level, tileX, tileY);
	}

}
