package com.ibm.jgraph;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.util.Vector;

/**
 * A line that links two objects, from the centre of one through its bend
 * points to the centre of the other. It follows when either object moves or
 * is resized.
 */

public class LinkObject extends GraphicObject {

	// How many pixels from the line a point may be and still be on it.
	private static final int TOLERANCE = 3;

	private GraphicObject from;
	private GraphicObject to;
	/**
	 * Bend points are in the parent's coordinates; line points are relative to the link's location
	 * and include both ends.
	 */
	private Vector bendPoints = new Vector();
	private Vector linePoints = new Vector();

/**
 * Constructor for a LinkObject.
 *
 * @param from	the object the link starts at
 * @param to	the object the link ends at
 */
public LinkObject(GraphicObject from, GraphicObject to) {
	// The bounds are empty only until update runs below.
	super("", new Point(0, 0), new Dimension(0, 0));
	this.from = from;
	this.to = to;
	from.addPropertyChangeListener("bounds", e -> update());
	to.addPropertyChangeListener("bounds", e -> update());
	update();
}

/**
 * Computes the line from the objects' centres and the bend points, and
 * sets the bounds to hold it.
 */
private void update() {
	Vector points = new Vector();
	Rectangle r = from.getBounds();

	// The int cast truncates: 40,40,133,93 has its centre at (106, 86).
	points.addElement(new Point((int)r.getCenterX(), (int)r.getCenterY()));
	for (int i=0; i<bendPoints.size(); i++)
		points.addElement(new Point((Point)bendPoints.elementAt(i)));
	r = to.getBounds();
	points.addElement(new Point((int)r.getCenterX(), (int)r.getCenterY()));

	// A Rectangle made from a Point has size 0 and grows to hold each added point.
	Rectangle bnds = new Rectangle((Point)points.elementAt(0));
	for (int i=1; i<points.size(); i++)
		bnds.add((Point)points.elementAt(i));
	// The margin keeps points within TOLERANCE of an end inside the bounds, so presses there reach
	// contains. Example: (100, 80) to (320, 220) gives 97,77,226x146.
	bnds.grow(TOLERANCE, TOLERANCE);
	for (int i=0; i<points.size(); i++)
		((Point)points.elementAt(i)).translate(-bnds.x, -bnds.y);
	linePoints = points;
	setBounds(bnds);
	repaint();
}

/**
 * Draw this object when its <code>paint</code> method is called.
 *
 * @param   gc      the graphics context.
 */
public void drawMe(Graphics gc) {
	if (isSelected())
		gc.setColor(getSelectedColor());
	else
		gc.setColor(getColor());

	for (int i=0; i<linePoints.size()-1; i++) {
		Point p1 = (Point)linePoints.elementAt(i);
		Point p2 = (Point)linePoints.elementAt(i+1);
		gc.drawLine(p1.x, p1.y, p2.x, p2.y);
	}
}

/**
 * Returns the points of the line, ends included.
 * @return a Vector of Points relative to the link's location.
 */
public Vector getLinePointsCache() { return linePoints; }

/**
 * Returns the bend point near a point.
 * @param x the x coordinate in the parent's coordinates.
 * @param y the y coordinate in the parent's coordinates.
 * @return the index of the bend point in the line's points, or -1.
 */
public int isBendPoint(int x, int y) {
	// The ends are skipped, so only bend points match; line point i is bend point i-1.
	for (int i=1; i<linePoints.size()-1; i++) {
		Point p = (Point)linePoints.elementAt(i);
		if (p.distance(x - getX(), y - getY()) <= TOLERANCE)
			return i;
	}
	return -1;
}

/**
 * Returns the segment of the line near a point.
 * @param pnt the point in the parent's coordinates.
 * @return the index i of the segment from point i to point i+1, or -1.
 */
public int getPointLocation(Point pnt) {
	for (int i=0; i<linePoints.size()-1; i++) {
		Point p1 = (Point)linePoints.elementAt(i);
		Point p2 = (Point)linePoints.elementAt(i+1);
		// The first segment within TOLERANCE wins.
		if (Line2D.ptSegDist(p1.x, p1.y, p2.x, p2.y, pnt.x - getX(), pnt.y - getY()) <= TOLERANCE)
			return i;
	}
	return -1;
}

/**
 * Only points near the line are on the link.
 */
public boolean contains(int x, int y) {
	// Adding the location gives the parent's coordinates that getPointLocation expects.
	return getPointLocation(new Point(x + getX(), y + getY())) != -1;
}

/**
 * Reshapes the link as dragged from a point to another: a bend point at the
 * first point moves to the second, or else a new bend point at the second
 * goes into the segment at the first.
 */
void movePoint(Point anchor, Point p) {
	int i = isBendPoint(anchor.x, anchor.y);

	// A bend point comes first, since the segments on either side of it also match.
	if (i != -1)
		bendPoints.setElementAt(new Point(p), i-1);
	else if ((i = getPointLocation(anchor)) != -1)
		bendPoints.insertElementAt(new Point(p), i);
	update();
}

/**
 * Scales the bend points; the ends follow their objects.
 */
void scale(double fx, double fy) {
	for (int i=0; i<bendPoints.size(); i++) {
		Point p = (Point)bendPoints.elementAt(i);
		// Bend points are in the parent's coordinates, so they scale directly: (260, 60) at 2
		// becomes (520, 120).
		p.setLocation(Math.round(p.x*fx), Math.round(p.y*fy));
	}
	update();
}

}
