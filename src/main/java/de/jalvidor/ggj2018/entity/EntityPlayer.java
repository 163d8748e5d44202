/*
 * A player that moves one tile per call and carries a time counter, which Level.update runs down
 * and items raise when picked up.
 */
package de.jalvidor.ggj2018.entity;

import de.jalvidor.ggj2018.data.Data;
import de.jalvidor.ggj2018.data.DataBreak;
import de.jalvidor.ggj2018.data.DataFinish;
import de.jalvidor.ggj2018.world.Level;

public final class EntityPlayer extends Entity {

	private float time;

	public EntityPlayer(Level level, int x, int y) {
		super("player", level, x, y);

		this.time = 0;
	}

	public float getTime() {
		return time;
	}

	public void setTime(float time) {
		this.time = time;
	}

	/**
	 * One tile: an intact breakable there is destroyed and the player stays; a solid tile or
	 * another player blocks; an item is triggered, adds its slot to the time and leaves.
	 */
	public void move(int dx, int dy) {
		int tx = x + dx;
		int ty = y + dy;
		// Outside the level, getData and getEntity give null and getTile gives Tile.WALL.
		Data data = level.getData(tx, ty);
		Entity entity = level.getEntity(tx, ty);

		if (data instanceof DataBreak && !((DataBreak) data).destroyed) {
			((DataBreak) data).destroyed = true;
			return;
		}

		// move(0, 0) always ends here, because the player finds itself on the target tile.
		if (level.getTile(tx, ty).isSolid(data) || entity instanceof EntityPlayer) {
			return;
		}

		if (entity instanceof EntityItem) {
			EntityItem item = (EntityItem) entity;

			item.trigger(level.itemStates);
			// This is read after trigger, so the value trigger wrote counts: with the hat leaving
			// itemStates at {0, 0, 10, 10}, time goes from 0 to 10.
			time += level.itemStates[item.ID];
		}

		// The item, if any, leaves as the player takes its place.
		level.setEntity(tx, ty, this);
		level.setEntity(x, y, null);

		x = tx;
		y = ty;
	}

	/**
	 * True while the player stands on an open finish.
	 */
	public boolean hasWon() {
		Data data = level.getData(x, y);

		return data instanceof DataFinish && ((DataFinish) data).open;
	}

}
