/*
 * An item built with "hat" and 2; its trigger adds 10 to slot 3 and to its ID slot.
 */
package de.jalvidor.ggj2018.entity;

import de.jalvidor.ggj2018.world.Level;

public final class EntityHat extends EntityItem {

	public EntityHat(Level lvl, int x, int y) {
		super("hat", 2, lvl, x, y);
	}

	@Override
	public final void trigger(float[] itemStates) {
		itemStates[3] += 10;
		itemStates[ID] += 10;
	}

}
