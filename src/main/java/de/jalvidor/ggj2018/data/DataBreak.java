/*
 * A Data cell at a level position whose destroyed flag starts false.
 */
package de.jalvidor.ggj2018.data;

import de.jalvidor.ggj2018.world.Level;

public class DataBreak extends Data {

	public boolean destroyed;

	public DataBreak(Level lvl, int x, int y) {
		super(lvl, x, y);

		this.destroyed = false;
	}

}
