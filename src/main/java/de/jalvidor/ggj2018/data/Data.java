/*
 * Base class for the state kept in each tile cell. update does nothing by default, and getDetail
 * picks a texture quadrant from a subclass's flag.
 */
package de.jalvidor.ggj2018.data;

import de.jalvidor.ggj2018.world.Level;

public class Data {

	protected final Level level;

	public final int x, y;

	public Data(Level level, int x, int y) {
		this.level = level;
		this.x = x;
		this.y = y;
	}

	public void update(float deltaTime) {
	}

	/**
	 * The texture quadrant: 1 (top right) for a pressed button, an open finish and a destroyed
	 * breakable; else 0.
	 */
	public static int getDetail(Data data) {
		// A null Data, which getData returns outside the level, fails every instanceof and yields
		// 0.
		if (data instanceof DataButton && ((DataButton) data).pressed
				|| data instanceof DataFinish && ((DataFinish) data).open
				|| data instanceof DataBreak && ((DataBreak) data).destroyed) {
			return 1;
		}

		return 0;
	}

}
