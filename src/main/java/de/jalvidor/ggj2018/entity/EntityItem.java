/*
 * An entity that a player can pick up: trigger writes into the shared itemStates array, and the
 * player then adds slot ID to its time.
 */
package de.jalvidor.ggj2018.entity;

import de.jalvidor.ggj2018.world.Level;

public abstract class EntityItem extends Entity {

	/**
	 * The item's slot in the level's item states.
	 */
	public final int ID;

	public EntityItem(String name, int ID, Level level, int x, int y) {
		super(name, level, x, y);

		this.ID = ID;
	}

	public abstract void trigger(float[] itemStates);

}
