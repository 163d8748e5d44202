/*
 * An item built with "clock" and 3; its trigger sets its ID slot to 10 plus slot 2.
 */
package de.jalvidor.ggj2018.entity;

import de.jalvidor.ggj2018.world.Level;

public final class EntityClock extends EntityItem {

	public EntityClock(Level lvl, int x, int y) {
		super("clock", 3, lvl, x, y);
	}

	@Override
	public final void trigger(float[] itemStates) {
		itemStates[ID] = 10 + itemStates[2];
	}

}
