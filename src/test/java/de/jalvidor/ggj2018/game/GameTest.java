/*
 * Drives a Game built through its private constructor and reads its private fields frame, canvas,
 * state, level and level_idx by reflection. Pressed keys and typed characters go straight to the
 * listener methods, and step stands for one frame of update followed by render. Each test checks
 * how menus, moves, timeouts, wins and cheat words change the state and the loaded level.
 */
package de.jalvidor.ggj2018.game;

import static org.junit.jupiter.api.Assertions.*;

import de.jalvidor.ggj2018.bonus.Bonus;
import de.jalvidor.ggj2018.world.Level;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives Game as the keyboard and the main loop do; needs a display (Xvfb) and a sound device.
 */
class GameTest {

	// Second player onto the button, then the first one over the hat, the clock and both breakables.
	private static final String LEVEL_1 = " d ddddddsssasss";

	private Game game;

	@BeforeEach
	void start() throws Exception {
		Constructor<Game> constructor = Game.class.getDeclaredConstructor();
		constructor.setAccessible(true);
		game = constructor.newInstance();
	}

	@AfterEach
	void stop() throws Exception {
		((JFrame) get("frame")).dispose();
		// The cheat flags are static, so a word typed in one test would otherwise carry over into
		// the next.
		Bonus.OPEN_END = Bonus.NO_TIMER = Bonus.SECRET_ENDING = false;
	}

	private Object get(String name) throws Exception {
		Field field = Game.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(game);
	}

	private void press(int code, int modifiers) throws Exception {
		game.keyPressed(new KeyEvent((Component) get("canvas"), KeyEvent.KEY_PRESSED, 0, modifiers, code,
				KeyEvent.CHAR_UNDEFINED));
	}

	private void keys(String keys) throws Exception {
		for (char c : keys.toCharArray()) {
			// Space maps to VK_SPACE and each letter to its VK code, so a string reads as a
			// sequence of keys.
			press(KeyEvent.getExtendedKeyCodeForChar(c), 0);
		}
	}

	private void type(String word) throws Exception {
		for (char c : word.toCharArray()) {
			// KEY_TYPED events carry the character itself, which is the form the cheat words are
			// matched on.
			game.keyTyped(new KeyEvent((Component) get("canvas"), KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
		}
	}

	private void step(float deltaTime) {
		game.update(deltaTime);
		game.render();
	}

	@Test
	void menusStartTheLevels() throws Exception {
		step(0);
		step(0);
		assertEquals(GameState.INIT_MENU, get("state"));

		Field state = Game.class.getDeclaredField("state");
		state.setAccessible(true);
		state.set(game, GameState.START_MENU);
		step(0);
		keys("x");
		assertEquals(GameState.HELP_MENU, get("state"));

		step(0);
		// Shift on its own changes nothing; shift with 2 goes back to INIT_MENU, and shift with 1
		// picks level 1.
		press(KeyEvent.VK_SHIFT, KeyEvent.SHIFT_DOWN_MASK);
		assertEquals(GameState.HELP_MENU, get("state"));
		press(KeyEvent.VK_2, KeyEvent.SHIFT_DOWN_MASK);
		assertEquals(GameState.INIT_MENU, get("state"));

		state.set(game, GameState.HELP_MENU);
		press(KeyEvent.VK_1, KeyEvent.SHIFT_DOWN_MASK);
		assertEquals(1, get("level_idx"));

		state.set(game, GameState.HELP_MENU);
		keys("x");
		assertEquals(0, get("level_idx"));
		// The countdown lasts more than 3 seconds of updates and at most 3.5.
		step(3);
		assertEquals(GameState.WAIT_MENU, get("state"));
		step(0.5f);
		assertEquals(GameState.INGAME, get("state"));
	}

	@Test
	void keysInGame() throws Exception {
		game.loadLevel(1);
		step(4);
		Level level = (Level) get("level");

		keys("d");
		assertEquals(2, level.players[0].getX());
		// A space before the d sends that move to the second player.
		keys(" d");
		assertEquals(2, level.players[1].getX());
		step(0.1f);

		keys("r");
		assertNotSame(level, get("level"));
		assertEquals(GameState.WAIT_MENU, get("state"));
		step(4);

		press(KeyEvent.VK_BACK_SPACE, 0);
		assertEquals(0, get("level_idx"));
		step(4);

		press(KeyEvent.VK_ESCAPE, 0);
		assertEquals(GameState.INIT_MENU, get("state"));
	}

	@Test
	void timeOutRestartsTheLevel() throws Exception {
		game.loadLevel(0);
		step(4);
		Level level = (Level) get("level");

		// Five seconds keep the level; eleven in all replace it with a new one and a new
		// countdown.
		step(5);
		assertSame(level, get("level"));
		step(6);
		assertNotSame(level, get("level"));
		assertEquals(GameState.WAIT_MENU, get("state"));
	}

	@Test
	void finishingLoadsTheNextLevelAndTheLastEndsTheGame() throws Exception {
		game.loadLevel(0);
		step(4);
		keys("dddd");
		assertEquals(1, get("level_idx"));
		assertEquals(GameState.WAIT_MENU, get("state"));

		step(4);
		keys(LEVEL_1);
		assertEquals(GameState.INIT_MENU, get("state"));
	}

	@Test
	void theTimerRunningOutWaitsForAWinningKey() throws Exception {
		game.loadLevel(0);
		step(4);
		keys("ddd");
		Thread key = new Thread(() -> assertDoesNotThrow(() -> keys("d")));
		key.start();
		// Spins until the key thread sits in a timed wait during its keyPressed call, or has
		// already ended.
		while (key.isAlive() && key.getState() != Thread.State.TIMED_WAITING) {
			Thread.onSpinWait();
		}

		// Without the lock this restarts level 0 while the win is still on its way to level 1.
		game.update(20);
		key.join();
		// Although 20 seconds have passed, the pending win decides the outcome.
		assertEquals(1, get("level_idx"));
		assertEquals(GameState.INGAME, get("state"));
	}

	@Test
	void openOpensEveryFinish() throws Exception {
		type("open");
		game.loadLevel(1);
		step(4);
		// With no player on the button, this path alone reaches the finish at (6, 5) and ends the
		// last level.
		keys("ddddddsssasss");
		assertEquals(GameState.INIT_MENU, get("state"));
	}

	@Test
	void notimeHidesTheTimerButTimeStillRunsOut() throws Exception {
		type("notime");
		assertTrue(Bonus.NO_TIMER);
		game.loadLevel(0);
		step(4);
		// The hidden timer still runs out within 11 seconds and restarts the level.
		step(11);
		assertEquals(GameState.WAIT_MENU, get("state"));
	}

	@Test
	void secretShowsTheEndingAfterTheLastLevel() throws Exception {
		type("secret");
		game.loadLevel(1);
		step(4);
		keys(LEVEL_1);
		assertEquals(GameState.BONUS_MENU, get("state"));

		// The ending outlasts 15 seconds but not 30, the span over which Bonus.drawSecret moves
		// the bird across the screen.
		step(15);
		assertEquals(GameState.BONUS_MENU, get("state"));
		step(15);
		assertEquals(GameState.INIT_MENU, get("state"));
	}

}
