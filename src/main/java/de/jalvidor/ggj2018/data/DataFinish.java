/*
 * A Data cell whose open flag is recomputed on every update: true when every DataButton in the
 * level is pressed, and always true when Bonus.OPEN_END is set.
 */
package de.jalvidor.ggj2018.data;

import de.jalvidor.ggj2018.bonus.Bonus;
import de.jalvidor.ggj2018.world.Level;

public final class DataFinish extends Data {

	public boolean open;

	public DataFinish(Level lvl, int x, int y) {
		super(lvl, x, y);

		this.open = false;
	}

	@Override
	public void update(float deltaTime) {
		// Starting true means a level with no buttons is open.
		boolean pressed = true;

		if (!Bonus.OPEN_END) {
			for (Data data : level.allData()) {
				if (data instanceof DataButton) {
					if (!((DataButton) data).pressed) {
						pressed = false;
						break;
					}
				}
			}
		}

		this.open = pressed;
	}

}
