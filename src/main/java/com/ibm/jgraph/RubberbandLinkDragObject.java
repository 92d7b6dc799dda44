/*
 * Draws a preview of a link being reshaped, using straight lines from the mouse point to the fixed
 * neighbours of the grabbed spot. setObject must be called first with the link. It keeps the
 * link's cached line points and location and records either the bend point under the anchor or the
 * segment that holds it. drawLast and drawNext draw the same shape at the previous and the current
 * rubberband point.
 */
package com.ibm.jgraph;

import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

/**
 * Used for showing what a LinkObject would look like
 * if dragged into a different shape.
 * Note: this is a very simplistic approach that doesn't
 * really conform to the actual routing.
 */
class RubberbandLinkDragObject extends Rubberband {

	private GraphicObject fromNode;
	private GraphicObject toNode;
	private Vector linePoints;
	private int dragLocation;
	private int bendPoint;
	private Point linkLoc;

public RubberbandLinkDragObject(GraphCanvas gc) {
	super(gc);
}

public void setObject(GraphicObject g) {
	Point pnt;

	// Any object that is not a link leaves the earlier state unchanged.
	if (g instanceof LinkObject) {
    LinkObject link = (LinkObject)g;

		linePoints = link.getLinePointsCache();

		linkLoc = link.getLocation();

		pnt = getAnchor();
		// bendPoint is an index into the line points, or -1. Used as a bend point, it needs a
		// neighbour on each side.
		bendPoint = link.isBendPoint(pnt.x, pnt.y);
		dragLocation = link.getPointLocation(pnt);
	}
}

public void drawLast(Graphics g) {
	drawLines(g, last);
}

public void drawNext(Graphics g) {
	drawLines(g, stretched);
}

private void drawLines(Graphics g, Point pnt) {
	Point pnt2, pnt3;

	// Cached points are relative to the link's location, so linkLoc is added to place them on the
	// canvas, while pnt is used as it is. On a bend point, the two segments that meet there are
	// redrawn through pnt.
	if (bendPoint != -1) {
		pnt2 = (Point)linePoints.elementAt(bendPoint-1);
		pnt3 = (Point)linePoints.elementAt(bendPoint+1);

		g.drawLine(pnt2.x + linkLoc.x, pnt2.y + linkLoc.y, pnt.x, pnt.y);
		g.drawLine(pnt.x, pnt.y, pnt3.x + linkLoc.x, pnt3.y + linkLoc.y);
	} else {
		// Otherwise only the segment at index dragLocation is split at pnt; an index outside 0 to
		// size-2 draws nothing.
		for (int i=0; i<linePoints.size()-1; i++) {
			if (i == dragLocation) {
				pnt2 = (Point)linePoints.elementAt(i);
				pnt3 = (Point)linePoints.elementAt(i+1);

				g.drawLine(pnt2.x + linkLoc.x, pnt2.y + linkLoc.y, pnt.x, pnt.y);
				g.drawLine(pnt.x, pnt.y, pnt3.x + linkLoc.x, pnt3.y + linkLoc.y);
			}
		}
	}
}

}
