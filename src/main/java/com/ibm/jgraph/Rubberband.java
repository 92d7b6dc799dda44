package com.ibm.jgraph;

import java.awt.Graphics;
import java.awt.Point;

/**
 * Shows a shape stretched from an anchor point to the pointer while the
 * mouse is dragged on a canvas. The shape is drawn in XOR mode, so drawing
 * it again erases it; subclasses draw it in <code>drawLast</code> for the
 * last point and <code>drawNext</code> for the stretched one.
 */

public abstract class Rubberband {

	private GraphCanvas canvas;
	private Point anchor;
	/**
	 * Both are null while nothing is on screen; stretched is the latest point drawn.
	 */
	protected Point last;
	protected Point stretched;

/**
 * Constructor for a Rubberband.
 *
 * @param gc	the canvas it is drawn on
 */
public Rubberband(GraphCanvas gc) {
	canvas = gc;
}

/**
 * Draws the shape for the last point.
 * @param g the graphics context in XOR mode.
 */
public abstract void drawLast(Graphics g);

/**
 * Draws the shape for the stretched point.
 * @param g the graphics context in XOR mode.
 */
public abstract void drawNext(Graphics g);

/**
 * Returns the point the rubberband started at.
 * @return the anchor point.
 */
public Point getAnchor() { return anchor; }

/**
 * Starts the rubberband at a point; nothing is drawn yet.
 * @param p the anchor point.
 */
public void anchor(Point p) {
	anchor = p;
	last = null;
	stretched = null;
}

/**
 * Erases the last drawing and draws the shape stretched to a point.
 * @param p the point the mouse is dragged to.
 */
public void stretch(Point p) {
	Graphics g = getXORGraphics();
	// In XOR mode, drawing the previous shape again erases it, so that must come before the new
	// one is drawn.
	last = stretched;
	if (last != null)
		drawLast(g);
	// This is set before drawNext, which draws for the stretched point.
	stretched = p;
	drawNext(g);
	// Each call gets a new context from the canvas, which is disposed here.
	g.dispose();
}

/**
 * Erases the last drawing.
 */
public void end() {
	Graphics g = getXORGraphics();
	last = stretched;
	if (last != null)
		drawLast(g);
	// Clearing this keeps a later stretch from erasing a shape that is already gone.
	stretched = null;
	g.dispose();
}

private Graphics getXORGraphics() {
	Graphics g = canvas.getGraphics();
	// Pixels flip between the paint color and the background, so a second drawing restores them.
	g.setXORMode(canvas.getBackground());
	return g;
}

}
