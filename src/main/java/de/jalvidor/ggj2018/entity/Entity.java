/*
 * Base class for grid objects: it loads its texture by name and keeps its tile position, which
 * subclasses may change.
 */
package de.jalvidor.ggj2018.entity;

import de.jalvidor.ggj2018.content.Importer;
import de.jalvidor.ggj2018.world.Level;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

public class Entity {

	protected final BufferedImage texture;
	protected final Level level;

	protected int x, y;

	public Entity(String name, Level level, int x, int y) {
		// The image is not optional, so a missing texture throws while the entity is being built.
		this.texture = Importer.loadImage("entity/" + name);
		this.level = level;
		this.x = x;
		this.y = y;
	}

	public final int getX() {
		return x;
	}

	public final int getY() {
		return y;
	}

	/**
	 * These x and y are pixel coordinates that shadow the tile-position fields.
	 */
	public void draw(Graphics g, int x, int y, int w, int h) {
		g.drawImage(this.texture, x, y, w, h, null);
	}

}
