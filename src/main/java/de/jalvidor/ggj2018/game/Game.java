/*
 * Opens an 800x600 window holding a canvas, then runs a main loop that calls update and render
 * while key events arrive on the AWT event thread. Because update, render and keyPressed are
 * synchronized on the Game, they never run at the same time. A GameState field switches between
 * the menus, a countdown before each level, play and a bonus screen, and its flags decide whether
 * the level is updated and drawn. loadLevel swaps in levels by index. The camera eases toward the
 * selected player, and the on-screen timer shows the sum of all players' times.
 */
package de.jalvidor.ggj2018.game;

import de.jalvidor.ggj2018.audio.Music;
import de.jalvidor.ggj2018.audio.Sounds;
import de.jalvidor.ggj2018.bonus.Bonus;
import de.jalvidor.ggj2018.content.Importer;
import de.jalvidor.ggj2018.entity.Entity;
import de.jalvidor.ggj2018.entity.EntityPlayer;
import de.jalvidor.ggj2018.gui.ColorTable;
import de.jalvidor.ggj2018.gui.Digits;
import de.jalvidor.ggj2018.gui.Font;
import de.jalvidor.ggj2018.gui.Menu;
import de.jalvidor.ggj2018.world.Level;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferStrategy;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

public class Game implements KeyListener {

	public static final String TITLE = "11 Seconds..."; // Game title

	public static final String AUTHOR = "SampleAuthor"; // Game author

	private static final int WIDTH = 800; // Screen width
	private static final int HEIGHT = 600; // Screen height

	/**
	 * Pixel size of each drawn tile and entity, also used to turn tile coordinates into screen
	 * pixels.
	 */
	private static final int TILE_SIZE = 70; // Tile sprite size

	/**
	 * update runs on every loop pass, while main limits render calls to this rate.
	 */
	private static final float FPS_SYNC = 60.0F; // Max Frames per Second

	private final JFrame frame;
	private final Canvas canvas;

	private GameState state;
	/**
	 * Seconds left in the WAIT_MENU countdown or on the BONUS_MENU screen.
	 */
	private float waitTime;

	private Level level;

	/**
	 * Stays -1 until a level with players loads; it picks the player that keys move and the camera
	 * follows.
	 */
	private int player_idx = -1;

	private int level_idx = 0;

	/**
	 * Camera centre in tile units.
	 */
	private float camera_x, camera_y;

	private Game() {
		this.frame = new JFrame(TITLE);
		this.frame.setTitle(TITLE);
		this.frame.setSize(WIDTH, HEIGHT);
		this.frame.setResizable(true);
		this.frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.frame.setLayout(new BorderLayout());

		// Icons are added largest first, and any the loader returns as null are left out.
		List<Image> icons = new ArrayList<Image>();

		Image icon16x16 = Importer.loadImage("icon16x16", true);
		Image icon32x32 = Importer.loadImage("icon32x32", true);
		Image icon64x64 = Importer.loadImage("icon64x64", true);
		Image icon128x128 = Importer.loadImage("icon128x128", true);

		if (icon128x128 != null) {
			icons.add(icon128x128);
		}
		if (icon64x64 != null) {
			icons.add(icon64x64);
		}
		if (icon32x32 != null) {
			icons.add(icon32x32);
		}
		if (icon16x16 != null) {
			icons.add(icon16x16);
		}

		this.frame.setIconImages(icons);

		this.canvas = new Canvas();
		this.canvas.setBackground(Color.BLACK);
		this.canvas.setSize(WIDTH, HEIGHT);
		// Keys arrive only while the canvas has focus, which is why INIT_MENU waits for focus.
		this.canvas.addKeyListener(this);

		this.frame.add(canvas);
		this.frame.setVisible(true);

		this.state = GameState.INIT_MENU;
	}

	/**
	 * Builds level id and starts a 3.45 s countdown. If construction throws IOException, it shows
	 * the bonus screen for 30 s with sound and music when Bonus.SECRET_ENDING is set, and
	 * otherwise returns to INIT_MENU.
	 */
	public void loadLevel(int id) {
		try {
			this.level = new Level(id);

			this.level_idx = id;

			// The camera jumps to the first player instead of easing over from the previous level.
			if (level.players.length > 0) {
				this.player_idx = 0;

				this.camera_x = level.players[player_idx].getX();
				this.camera_y = level.players[player_idx].getY();

				level.players[player_idx].setTime(10);
			}

			level.stateUpdate();

			// Math.round(w + 0.5f) equals floor(w + 1), so starting at 3.45 the countdown ticks as
			// waitTime passes 3, 2 and 1.
			this.waitTime = 3.45f;
			this.state = GameState.WAIT_MENU;
		} catch (IOException e) {
			if (Bonus.SECRET_ENDING) {
				Sounds.getSound("bird").play();

				Music.playMusic("music");

				this.waitTime = 30;
				this.state = GameState.BONUS_MENU;
			} else {
				this.state = GameState.INIT_MENU;
			}
		}
	}

	/**
	 * In play it eases the camera, advances the level, and reloads the same level with a sound
	 * once the summed time reaches 0. In menu states it steps the state machine instead.
	 */
	public synchronized void update(float deltaTime) {
		if (state.doUpdates) {
			if (player_idx >= 0 && level.players.length > 0) {
				float factor = deltaTime * 2;

				// factor = 2 * deltaTime, so at 0.016 s the camera covers 3.2% of the remaining
				// gap each frame. The weights are clamped, so a pause of 0.5 s or more snaps the
				// camera onto the player.
				camera_x = camera_x * Math.max(1 - factor, 0) + level.players[player_idx].getX() * Math.min(factor, 1);
				camera_y = camera_y * Math.max(1 - factor, 0) + level.players[player_idx].getY() * Math.min(factor, 1);
			}

			level.update(deltaTime);

			if (getTime() <= 0) {
				Sounds.getSound("game_over2").play();

				loadLevel(level_idx);
			}

			return;
		}

		// START_MENU and HELP_MENU change only on key presses. Any other state that reaches this
		// switch resets to INIT_MENU.
		switch (state) {
			case INIT_MENU:
				if (canvas.hasFocus()) {
					state = GameState.START_MENU;
				}
				break;

			case START_MENU:
			case HELP_MENU:
				break;

			case WAIT_MENU:
				// For example, going from 1.05 to 0.95 drops the rounded second from 2 to 1 and
				// plays "wait2". Reaching 0 plays "level" only if that same step also crossed 1.
				int last_sec = Math.round(waitTime + 0.5f);

				waitTime = Math.max(waitTime - deltaTime, 0);

				int now_sec = Math.round(waitTime + 0.5f);

				if (waitTime <= 0) {
					if (now_sec < last_sec) {
						Sounds.getSound("level").play();
					}

					state = GameState.INGAME;
					break;
				}

				if (now_sec < last_sec) {
					Sounds.getSound("wait2").play();
				}
				break;

			case BONUS_MENU:
				waitTime = Math.max(waitTime - deltaTime, 0);

				if (waitTime <= 0) {
					this.state = GameState.INIT_MENU;
				}
				break;

			default:
				state = GameState.INIT_MENU;
				break;
		}
	}

	/**
	 * Called after in-game key presses. It runs the level state update, and for the first player
	 * that has won it plays a sound, waits, and loads the next index. The loop then breaks because
	 * the level has been replaced.
	 */
	public final void stateUpdate() {
		if (state.doStateUpdates) {
			level.stateUpdate();

			for (EntityPlayer player : level.players) {
				if (player.hasWon()) {
					Sounds.getSound("finish2").play();

					try {
						// Pauses the calling thread (the key handler), and with it the main loop, for
						// 250 ms before the next level loads; an interruption is ignored.
						Thread.sleep(250);
					} catch (InterruptedException e) {
						;
					}

					loadLevel(++level_idx);
					break;
				}
			}
		}
	}

	/**
	 * The first call only creates a triple-buffer strategy and returns. Later calls clear the
	 * canvas, draw the level when the state allows it, overlay the state's screen, then show the
	 * buffer.
	 */
	public synchronized void render() {
		BufferStrategy bs = canvas.getBufferStrategy();

		if (bs == null) {
			this.canvas.createBufferStrategy(3);
			return;
		}

		Graphics gfx = bs.getDrawGraphics();
		gfx.clearRect(0, 0, canvas.getWidth(), canvas.getHeight());

		if (state.doRendering) {
			renderIngame(gfx);
		}

		switch (state) {
			case INIT_MENU:
				Menu.drawBackground(gfx, canvas.getWidth(), canvas.getHeight());

				// The cosine swings the divisor between 65 and 75, so at 600 px height the title
				// size pulses between 48 and 55 about every 0.5 s.
				double time1 = System.currentTimeMillis() * 0.0125;
				int size1 = (int) (canvas.getHeight() * 6 / (70 + Math.cos(time1) * 5));

				Menu.drawTitle(gfx, canvas.getWidth(), canvas.getHeight(), size1, new Color(0x79aaab));
				Menu.drawAuthor(gfx, canvas.getWidth(), canvas.getHeight(), 24, Color.GRAY);
				break;

			case START_MENU:
				Menu.drawBackground(gfx, canvas.getWidth(), canvas.getHeight());

				double time2 = System.currentTimeMillis() * 0.0125;
				int size2 = (int) (canvas.getHeight() * 6 / (70 + Math.cos(time2) * 5));

				Menu.drawTitle(gfx, canvas.getWidth(), canvas.getHeight(), size2, new Color(0xcdb56b),
						"Press any key to continue");
				Menu.drawAuthor(gfx, canvas.getWidth(), canvas.getHeight(), 24, Color.GRAY);
				break;

			case HELP_MENU:
				Menu.drawBackground(gfx, canvas.getWidth(), canvas.getHeight());

				Color color = new Color(0x9870ac);

				Font.drawString(gfx,
						" - Movement:\n  - Up:             [W/UP]" +
								"\n  - Left:           [A/LEFT]" +
								"\n  - Down:           [S/DOWN]" +
								"\n  - Right:          [D/RIGHT]" +
								"\n\n - Change Player:   [SPACE]" +
								"\n - Restart Level:   [R]" +
								"\n - Previous Level:  [BACKSPACE]" +
								"\n - Exit Game:       [ESCAPE]\n",
						canvas.getWidth() / 40, canvas.getHeight() / 3, 16, color);

				String msg = "Press any key to continue...";

				// Centres the line assuming 16 px per character.
				Font.drawString(gfx, msg, (canvas.getWidth() - msg.length() * 16) / 2, canvas.getHeight() - 34, 16,
						color);
				break;

			case WAIT_MENU:
				// Alpha 125 of 255 dims the level drawn underneath.
				gfx.setColor(new Color(0, 0, 0, 125));
				gfx.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());

				// Rounds to the nearest second: 3.45 shows 3, and anything below 0.5 shows 0.
				int sec = Math.round(waitTime);

				Digits.drawDigits(gfx, sec, 1, canvas.getWidth() / 2 - 19, canvas.getHeight() / 2 - 19, 38,
						ColorTable.pickColor(sec, 3, -1));
				break;

			case BONUS_MENU:
				// Passes the elapsed bonus time, which rises from 0 to 30.
				Bonus.drawSecret(gfx, 30 - waitTime, canvas.getWidth(), canvas.getHeight());
				break;

			default:
				break;
		}

		gfx.dispose();
		bs.show();
	}

	/**
	 * Example at 800 px width with camera_x 10: view_x is 12, scroll_x is round(4.75 * 70) = 333
	 * and offset_x is 4. Tile 10 is then drawn at 10 * 70 - 333 = 367 px, near the middle.
	 */
	private final void renderIngame(Graphics gfx) {
		int view_x = (canvas.getWidth() + TILE_SIZE - 1) / TILE_SIZE;
		int view_y = (canvas.getHeight() + TILE_SIZE - 1) / TILE_SIZE;

		int scroll_x = Math.round((camera_x - view_x * 0.5f + 0.75f) * TILE_SIZE);
		int scroll_y = Math.round((camera_y - view_y * 0.5f + 0.75f) * TILE_SIZE);

		int offset_x = scroll_x / TILE_SIZE;
		int offset_y = scroll_y / TILE_SIZE;

		// One extra tile on each side fills the partly visible edges while scrolling.
		for (int y = -1; y < view_y + 1; ++y) {
			for (int x = -1; x < view_x + 1; ++x) {
				level.getTile(x + offset_x, y + offset_y).draw(gfx,
						x * TILE_SIZE - scroll_x + offset_x * TILE_SIZE,
						y * TILE_SIZE - scroll_y + offset_y * TILE_SIZE,
						TILE_SIZE, TILE_SIZE,
						level.getData(x + offset_x, y + offset_y));
			}
		}

		// Entities are looked up one per cell across a margin two cells wide.
		for (int y = -2; y < view_y + 2; ++y) {
			for (int x = -2; x < view_x + 2; ++x) {
				Entity entity = level.getEntity(x + offset_x, y + offset_y);

				if (entity != null) {
					entity.draw(gfx, x * TILE_SIZE - scroll_x + offset_x * TILE_SIZE,
							y * TILE_SIZE - scroll_y + offset_y * TILE_SIZE,
							TILE_SIZE, TILE_SIZE);
				}
			}
		}

		if (!Bonus.NO_TIMER) {
			int sec = Math.round(getTime());

			// Shows the summed time, rounded, as two digits in the top-left corner.
			Digits.drawDigits(gfx, sec, 2, 12, 12, 28, ColorTable.pickColor(sec, -1, 11));
		}
	}

	public final boolean isRunning() {
		return frame.isVisible();
	}

	/**
	 * Returns 0 when there are no players, and update then reloads the level.
	 */
	public final float getTime() {
		float time = 0;

		for (EntityPlayer player : level.players) {
			time += player.getTime();
		}

		return time;
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

	@Override
	public void keyTyped(KeyEvent e) {
		// Every typed character goes to Bonus, whatever the state.
		Bonus.keyTyped(e.getKeyChar());
	}

	@Override
	public synchronized void keyPressed(KeyEvent e) {
		final int code = e.getKeyCode();

		if (state == GameState.START_MENU) {
			if (code == KeyEvent.VK_ESCAPE) {
				System.exit(0);
			} else {
				this.state = GameState.HELP_MENU;
			}
			return;
		}

		// Shift alone waits for the key it picks a level with.
		if (state == GameState.HELP_MENU && code != KeyEvent.VK_SHIFT) {
			int id = 0;

			if (e.isShiftDown()) {
				switch (code) {
					case KeyEvent.VK_0:
						id = 0;
						break;
					case KeyEvent.VK_1:
						id = 1;
						break;
					case KeyEvent.VK_2:
						id = 2;
						break;
					case KeyEvent.VK_3:
						id = 3;
						break;
					case KeyEvent.VK_4:
						id = 4;
						break;
					case KeyEvent.VK_5:
						id = 5;
						break;
					case KeyEvent.VK_6:
						id = 6;
						break;
					case KeyEvent.VK_7:
						id = 7;
						break;
					case KeyEvent.VK_8:
						id = 8;
						break;
					case KeyEvent.VK_9:
						id = 9;
						break;
					case KeyEvent.VK_A:
						id = 10;
						break;
					case KeyEvent.VK_B:
						id = 11;
						break;
					case KeyEvent.VK_C:
						id = 12;
						break;
					case KeyEvent.VK_D:
						id = 13;
						break;
					case KeyEvent.VK_E:
						id = 14;
						break;
					case KeyEvent.VK_F:
						id = 15;
						break;
					default:
						break;
				}
			}

			loadLevel(id);
			return;
		}

		// In play, a key that does not return early is followed by stateUpdate, so wins are
		// checked only after key presses.
		if (state == GameState.INGAME) {
			if (code == KeyEvent.VK_UP || code == KeyEvent.VK_W) {
				if (player_idx >= 0 && level.players.length > 0) {
					level.players[player_idx].move(0, -1);
				}
			} else if (code == KeyEvent.VK_DOWN || code == KeyEvent.VK_S) {
				if (player_idx >= 0 && level.players.length > 0) {
					level.players[player_idx].move(0, 1);
				}
			} else if (code == KeyEvent.VK_LEFT || code == KeyEvent.VK_A) {
				if (player_idx >= 0 && level.players.length > 0) {
					level.players[player_idx].move(-1, 0);
				}
			} else if (code == KeyEvent.VK_RIGHT || code == KeyEvent.VK_D) {
				if (player_idx >= 0 && level.players.length > 0) {
					level.players[player_idx].move(1, 0);
				}
			} else if (code == KeyEvent.VK_SPACE) {
				if (level.players.length > 0) {
					// Wraps around: with 3 players index 2 goes to 0, and from -1 it goes to 0.
					player_idx = (player_idx + 1) % level.players.length;
				}
			} else if (code == KeyEvent.VK_R) {
				loadLevel(level_idx);
				return;
			} else if (code == KeyEvent.VK_BACK_SPACE) {
				// At level 0 nothing reloads, and the key falls through to stateUpdate.
				if (level_idx > 0) {
					loadLevel(--level_idx);
					return;
				}
			}

			stateUpdate();
		}

		// Reached by every state that did not return above, so in play ESC runs stateUpdate and
		// then shows the title screen.
		if (code == KeyEvent.VK_ESCAPE) {
			this.state = GameState.INIT_MENU;
		} else if (code == KeyEvent.VK_F11) {
			// XOR flips the maximized bits, so repeated presses toggle between maximized and
			// normal.
			frame.setExtendedState(frame.getExtendedState() ^ JFrame.MAXIMIZED_BOTH);
		}
	}

	/**
	 * Loops while the frame is visible: it updates with the elapsed seconds, renders at a paced
	 * rate, then sleeps 10 ms.
	 */
	public static void main(String[] args) {
		final Game game = new Game();

		long lastTime = System.currentTimeMillis();
		float sync = 0;
		int frames = 0;

		while (game.isRunning()) {
			long currentTime = System.currentTimeMillis();
			// abs keeps a backward clock step from producing a negative delta.
			long deltaTime = Math.abs(currentTime - lastTime);

			lastTime = currentTime;

			game.update(0.001f * deltaTime);

			// sync counts the frames that are due at 0.06 per ms, so a 10 ms pass adds 0.6. A
			// frame renders when sync exceeds the frames drawn so far, and after 60 frames both
			// counters drop back so they stay small.
			sync += (FPS_SYNC / 1000) * deltaTime;

			if (sync > frames) {
				game.render();

				++frames;

				if (frames >= FPS_SYNC) {
					sync -= FPS_SYNC;
					frames = 0;
				}
			}

			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interrupt ends the loop, and main returns.
				break;
			}
		}
	}

}
