/*
 * Builds a level from an image into three parallel grids indexed [x][y], holding tiles, per-cell
 * Data and entities, plus a row-major list of all Data. Players are collected in scan order, top
 * row first and left to right, and that order fixes their indexes. update runs each player's time
 * down and advances every Data, while stateUpdate recomputes the buttons after a move. Reads
 * outside the level give a wall or null instead of throwing.
 */
package de.jalvidor.ggj2018.world;

import de.jalvidor.ggj2018.content.Importer;
import de.jalvidor.ggj2018.data.Data;
import de.jalvidor.ggj2018.data.DataButton;
import de.jalvidor.ggj2018.entity.Entity;
import de.jalvidor.ggj2018.entity.EntityClock;
import de.jalvidor.ggj2018.entity.EntityHat;
import de.jalvidor.ggj2018.entity.EntityPlayer;
import de.jalvidor.ggj2018.tile.Tile;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * A level from "level/" + id + ".png", one tile per pixel: the low byte picks the tile, the next
 * byte an entity (1 player, 2 hat, 3 clock).
 */
public final class Level {

	public final EntityPlayer[] players;
	/**
	 * Holds one slot per item ID, all 0 at first; items write the slots and players read them when
	 * they pick an item up.
	 */
	public final float[] itemStates = new float[4];

	private final Tile[][] tiles;
	private final Data[][] data;
	// Entities stay in a grid by tile, so that rendering can read them while a key moves one.
	private final Entity[][] entities;
	private final List<Data> allData = new ArrayList<Data>();

	public Level(int id) throws IOException {
		BufferedImage image = ImageIO.read(Importer.find("level/" + id + ".png"));

		this.tiles = new Tile[image.getWidth()][image.getHeight()];
		this.data = new Data[image.getWidth()][image.getHeight()];
		this.entities = new Entity[image.getWidth()][image.getHeight()];

		List<EntityPlayer> players = new ArrayList<EntityPlayer>();

		for (int y = 0; y < image.getHeight(); ++y) {
			for (int x = 0; x < image.getWidth(); ++x) {
				int rgb = image.getRGB(x, y);

				tiles[x][y] = Tile.getTile(rgb);
				data[x][y] = tiles[x][y].createData(this, x, y);
				// One entry per pixel, so a 63-pixel image gives 63 entries.
				allData.add(data[x][y]);

				// These are bits 8 to 15 of the pixel; any value other than 1, 2 or 3 leaves the
				// cell empty.
				switch ((rgb >> 8) & 0xff) {
					case 1:
						EntityPlayer player = new EntityPlayer(this, x, y);
						players.add(player);
						entities[x][y] = player;
						break;
					case 2:
						entities[x][y] = new EntityHat(this, x, y);
						break;
					case 3:
						entities[x][y] = new EntityClock(this, x, y);
						break;
					default:
						break;
				}
			}
		}

		this.players = players.toArray(new EntityPlayer[0]);
	}

	private boolean inside(int x, int y) {
		// Every column has the image's height, so tiles[x].length is that height.
		return x >= 0 && y >= 0 && x < tiles.length && y < tiles[x].length;
	}

	public Tile getTile(int x, int y) {
		return inside(x, y) ? tiles[x][y] : Tile.WALL;
	}

	public Data getData(int x, int y) {
		return inside(x, y) ? data[x][y] : null;
	}

	public Entity getEntity(int x, int y) {
		return inside(x, y) ? entities[x][y] : null;
	}

	public void setEntity(int x, int y, Entity entity) {
		// Unlike the getters, this does no bounds check, so the coordinates must lie inside the
		// level.
		entities[x][y] = entity;
	}

	public List<Data> allData() {
		return allData;
	}

	/**
	 * Every player's time runs down, not below 0; then every Data updates.
	 */
	public void update(float deltaTime) {
		for (EntityPlayer player : players) {
			// Example: time 1 with a delta of 0.25 leaves 0.75, and a further delta of 1 gives 0,
			// not -0.25.
			player.setTime(Math.max(player.getTime() - deltaTime, 0));
		}

		for (Data d : allData) {
			d.update(deltaTime);
		}
	}

	/**
	 * A button is pressed while a player stands on it; then every Data updates, so that a finish
	 * opens in the same key press.
	 */
	public void stateUpdate() {
		// Every button is set before any Data updates, so no update sees some buttons in their old
		// state and others in their new one.
		for (Data d : allData) {
			if (d instanceof DataButton) {
				((DataButton) d).pressed = entities[d.x][d.y] instanceof EntityPlayer;
			}
		}

		for (Data d : allData) {
			d.update(0);
		}
	}

}
