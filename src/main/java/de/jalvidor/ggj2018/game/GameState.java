/*
 * Lists the game's screens, each with three fixed flags. Only INGAME turns on updates and state
 * updates, and only it and WAIT_MENU render.
 */
package de.jalvidor.ggj2018.game;

public enum GameState {

	INIT_MENU(false, false, false),
	START_MENU(false, false, false),
	HELP_MENU(false, false, false),
	WAIT_MENU(false, false, true), // The level shows, dimmed, under the countdown.
	INGAME(true, true, true),
	BONUS_MENU(false, false, false);

	public final boolean doUpdates;
	public final boolean doStateUpdates;
	public final boolean doRendering;

	private GameState(boolean doUpdates, boolean doStateUpdates, boolean doRendering) {
		this.doUpdates = doUpdates;
		this.doStateUpdates = doStateUpdates;
		this.doRendering = doRendering;
	}

}
