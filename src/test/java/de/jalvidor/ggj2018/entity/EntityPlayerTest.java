/*
 * Walks players through levels 1 and 0 to check blocking, breaking, item pickup and winning. Level
 * 1 has players at (1, 1) and (1, 3), a hat at (3, 1) and a clock at (6, 1).
 */
package de.jalvidor.ggj2018.entity;

import static org.junit.jupiter.api.Assertions.*;

import de.jalvidor.ggj2018.data.Data;
import de.jalvidor.ggj2018.world.Level;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class EntityPlayerTest {

	private static void walk(EntityPlayer player, String moves) {
		for (char c : moves.toCharArray()) {
			// w, a, s and d give unit steps, and any other character gives move(0, 0).
			player.move(c == 'd' ? 1 : c == 'a' ? -1 : 0, c == 's' ? 1 : c == 'w' ? -1 : 0);
		}
	}

	@Test
	void wallsAndPlayersBlock() throws IOException {
		Level level = new Level(1);
		EntityPlayer player = level.players[0];

		walk(player, "w");
		assertEquals(1, player.getY());

		// Six rights pass the hat and the clock to reach (7, 1). Three downs break (7, 2), then
		// enter it and (7, 3), and four lefts reach (3, 3). The second player then holds (2, 3).
		walk(player, "ddddddsssaaaa");
		level.players[1].move(1, 0);
		walk(player, "a");
		assertEquals(3, player.getX());
		assertEquals(3, player.getY());
	}

	@Test
	void brokenTilesBreakThenLetThrough() throws IOException {
		Level level = new Level(1);
		EntityPlayer player = level.players[0];

		walk(player, "dddddds");
		assertEquals(1, player.getY());
		assertEquals(1, Data.getDetail(level.getData(7, 2)));

		walk(player, "s");
		assertEquals(2, player.getY());
	}

	@Test
	void itemsAddTheirSlotAndLeave() throws IOException {
		Level level = new Level(1);
		EntityPlayer player = level.players[0];

		walk(player, "dd");
		// No Level.update runs here, so nothing is taken off the time between pickups.
		assertEquals(10, player.getTime());
		assertArrayEquals(new float[] { 0, 0, 10, 10 }, level.itemStates);
		assertSame(player, level.getEntity(3, 1));
		assertNull(level.getEntity(2, 1));

		walk(player, "ddd");
		assertEquals(30, player.getTime());
	}

	@Test
	void winsOnAnOpenFinish() throws IOException {
		Level level = new Level(0);
		EntityPlayer player = level.players[0];

		level.stateUpdate();
		walk(player, "ddd");
		assertFalse(player.hasWon());

		walk(player, "d");
		assertTrue(player.hasWon());
	}

}
