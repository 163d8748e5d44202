/*
 * Maps a cell id to one shared tile instance, each loading its texture once. When drawn, a tile
 * shows one quarter of that texture, chosen by the cell's detail value; solidity is fixed per
 * instance.
 */
package de.jalvidor.ggj2018.tile;

import de.jalvidor.ggj2018.content.Importer;
import de.jalvidor.ggj2018.data.Data;
import de.jalvidor.ggj2018.world.Level;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

public class Tile {
	
	private static final Map<Integer, Tile> TILES = new HashMap<>();
	
	public static final Tile WALL = new Tile("wall2",true);
	public static final Tile FLOOR = new Tile("floor2",false);
	
	static {
		TILES.put(0,WALL);
		TILES.put(255,FLOOR);
		TILES.put(0x53,new TileFinish());
		TILES.put(0x9d,new TileButton());
		TILES.put(0x16,new TileBreak("broken_wall2"));
		TILES.put(0xa2,new TileBreak("broken_body"));	
	}
	
	public static final Tile getTile(int id) {
		// Only the low 8 bits of the id count, so 0x1FF finds FLOOR like 255; unmapped ids fall
		// back to WALL.
		if (TILES.containsKey(id & 0xff)) {
			return TILES.get(id & 0xff);
		}
		
		return WALL;
	}
	
	protected final BufferedImage texture;
	protected final boolean solid;
	
	protected Tile(String name, boolean solid) {
		this.solid = solid;
		
		this.texture = Importer.loadImage("tile/" + name);
	}
	
	public Data createData(Level level, int tileX, int tileY) {
		return new Data(level,tileX,tileY);
	}
	
	public void draw(Graphics g, int x, int y, int width, int height, Data data) {
		// Masking keeps detail in 0..3, one value per quadrant: detail 3 gives column 3 % 2 = 1
		// and row 3 / 2 = 1, the bottom-right quarter.
		int detail = Data.getDetail(data) & 3;
		
		g.drawImage(
			this.texture,
			x,
			y,
			x + width,
			y + height,
			(detail % 2) * this.texture.getWidth() / 2,
			(detail / 2) * this.texture.getHeight() / 2,
			((detail % 2) + 1) * this.texture.getWidth() / 2,
			((detail / 2) + 1) * this.texture.getHeight() / 2,
			null
		);
	}
	
	/**
	 * The data argument is ignored here.
	 */
	public boolean isSolid(Data data) {
		return this.solid;
	}
	
}
