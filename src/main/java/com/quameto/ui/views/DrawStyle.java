/*
 * Mutable holder that pairs a drawing color and stroke width with a Path and a Region; it does no
 * drawing itself. Color defaults to black and stroke width to 0, and path and region stay null
 * until they are set.
 */
package com.quameto.ui.views;

import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Region;

public class DrawStyle {

	private int color = Color.BLACK;
	private float strokeWidth;

	private Path path;
	private Region region;

	public DrawStyle() {
	}

	public int getColor() {
		return color;
	}

	public void setStrokeWidth(float width) {
		this.strokeWidth = width;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setPath(Path path) {
		this.path = path;
	}

	public void setRegion(Region region) {
		this.region = region;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}

	public Path getPath() {
		return path;
	}

	public Region getRegion() {
		return region;
	}

}
