/*
 * Loads the level images and checks the grids, the players' scan order, time running down, and a
 * finish that follows its button.
 */
package de.jalvidor.ggj2018.world;

import static org.junit.jupiter.api.Assertions.*;

import de.jalvidor.ggj2018.data.Data;
import de.jalvidor.ggj2018.data.DataBreak;
import de.jalvidor.ggj2018.data.DataButton;
import de.jalvidor.ggj2018.data.DataFinish;
import de.jalvidor.ggj2018.entity.EntityClock;
import de.jalvidor.ggj2018.entity.EntityHat;
import de.jalvidor.ggj2018.tile.Tile;
import de.jalvidor.ggj2018.tile.TileButton;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class LevelTest {

	@Test
	void readsTilesDataPlayersAndItems() throws IOException {
		Level level = new Level(1);

		// Scan order makes the upper player, at (1, 1), index 0.
		assertEquals(2, level.players.length);
		assertSame(level.players[0], level.getEntity(1, 1));
		assertSame(level.players[1], level.getEntity(1, 3));
		assertInstanceOf(EntityHat.class, level.getEntity(3, 1));
		assertInstanceOf(EntityClock.class, level.getEntity(6, 1));
		assertNull(level.getEntity(2, 1));
		assertInstanceOf(TileButton.class, level.getTile(2, 3));
		assertInstanceOf(DataButton.class, level.getData(2, 3));
		assertInstanceOf(DataFinish.class, level.getData(6, 5));
		assertInstanceOf(DataBreak.class, level.getData(7, 2));
		assertInstanceOf(DataBreak.class, level.getData(6, 4));
		assertSame(Tile.FLOOR, level.getTile(2, 1));
		// Coordinates outside the level give the wall tile instead of an exception.
		assertSame(Tile.WALL, level.getTile(-1, 0));
		assertNull(level.getData(9, 0));
		// There is one Data per pixel, so level 1's image has 63 pixels.
		assertEquals(63, level.allData().size());
		assertArrayEquals(new float[4], level.itemStates);
	}

	@Test
	void missingLevelThrows() {
		// No level/2.png exists, so find's FileNotFoundException, an IOException, escapes the
		// constructor.
		assertThrows(IOException.class, () -> new Level(2));
	}

	@Test
	void timeRunsDownToZero() throws IOException {
		Level level = new Level(0);

		level.players[0].setTime(1);
		level.update(0.25f);
		assertEquals(0.75f, level.players[0].getTime());

		level.update(1);
		// 0.75 minus 1 clamps to 0 instead of going negative.
		assertEquals(0, level.players[0].getTime());
	}

	@Test
	void finishOpensWhileEveryButtonIsPressed() throws IOException {
		Level level = new Level(1);
		DataFinish finish = (DataFinish) level.getData(6, 5);

		level.stateUpdate();
		assertFalse(finish.open);
		assertEquals(0, Data.getDetail(finish));

		// The second player steps from (1, 3) onto the button at (2, 3).
		level.players[1].move(1, 0);
		level.stateUpdate();
		assertTrue(((DataButton) level.getData(2, 3)).pressed);
		assertTrue(finish.open);
		assertEquals(1, Data.getDetail(finish));

		// Stepping off to (3, 3) closes the finish again at the next stateUpdate.
		level.players[1].move(1, 0);
		level.stateUpdate();
		assertFalse(finish.open);
	}

}
