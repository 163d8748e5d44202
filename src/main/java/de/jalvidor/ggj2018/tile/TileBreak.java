/*
 * A tile type whose solidity follows the DataBreak it creates for each of its cells.
 */
package de.jalvidor.ggj2018.tile;

import de.jalvidor.ggj2018.data.Data;
import de.jalvidor.ggj2018.data.DataBreak;
import de.jalvidor.ggj2018.world.Level;

/**
 * Solid until its DataBreak is destroyed.
 */
public final class TileBreak extends Tile {

	public TileBreak(String name) {
		super(name, true);
	}

	@Override
	public Data createData(Level level, int tileX, int tileY) {
		return new DataBreak(level, tileX, tileY);
	}

	@Override
	public boolean isSolid(Data data) {
		// move passes in the Data of the same cell, which createData made a DataBreak, so the cast
		// holds.
		return !((DataBreak) data).destroyed;
	}

}
