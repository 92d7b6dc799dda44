package com.ibm.jgraph;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * The canvas that holds GraphicObjects. A mouse press selects the object
 * under the pointer, and dragging a link changes its shape.
 */

public class GraphCanvas extends JPanel {

	/**
	 * True except while the canvas prints.
	 */
	public boolean isMainPaint = true;

	/**
	 * With the value 19, only the left mouse button resizes an object.
	 */
	public int eventButton = 0;

	private double zoomFactorX = 1.0;
	private double zoomFactorY = 1.0;
	private double printZoomFactorX = 1.0;
	private double printZoomFactorY = 1.0;
	private boolean printOn = false;
	private GraphicObject selected;
	private LinkObject draggedLink;
	private RubberbandLinkDragObject rubberband = new RubberbandLinkDragObject(this);

/**
 * Constructor for a GraphCanvas.
 */
public GraphCanvas() {
	// With no layout manager, objects keep the bounds they are given.
	super(null);
	setBackground(Color.white);

	MouseAdapter mouseAdapter = new MouseAdapter() {
		public void mousePressed(MouseEvent e) { pressed(e); }
		public void mouseDragged(MouseEvent e) {
			// Only a drag that began on a link draws a rubberband; other drags are handled by the
			// decorations.
			if (draggedLink != null)
				rubberband.stretch(e.getPoint());
		}
		public void mouseReleased(MouseEvent e) {
			if (draggedLink != null) {
				// The XOR outline is erased before the link is reshaped and repainted.
				rubberband.end();
				// The anchor is the press point in canvas coordinates, which movePoint uses to
				// choose between a bend point and a segment.
				draggedLink.movePoint(rubberband.getAnchor(), e.getPoint());
				draggedLink = null;
			}
		}
	};
	addMouseListener(mouseAdapter);
	addMouseMotionListener(mouseAdapter);
}

/**
 * Selects the topmost visible object under the pointer, and starts dragging
 * it when it is a link.
 */
private void pressed(MouseEvent e) {
	GraphicObject hit = null;

	// Swing paints index 0 on top, so the first match is the topmost object. Decorations and
	// hidden objects are skipped.
	for (int i=0; (hit == null) && (i<getComponentCount()); i++) {
		Component next = getComponent(i);
		// contains takes the object's own coordinates.
		if ((next instanceof GraphicObject) && next.isVisible()
				&& next.contains(e.getX() - next.getX(), e.getY() - next.getY()))
			hit = (GraphicObject)next;
	}
	// A press on empty space deselects and leaves nothing selected.
	if (selected != null)
		selected.setSelected(false);
	selected = hit;
	if (hit != null)
		hit.setSelected(true);
	if (hit instanceof LinkObject) {
		draggedLink = (LinkObject)hit;
		rubberband.anchor(e.getPoint());
		rubberband.setObject(draggedLink);
	}
}

/**
 * Scales every object on the canvas by the new zoom factors over the old.
 * @param zfx the horizontal zoom factor.
 * @param zfy the vertical zoom factor.
 */
public void setZoomFactor(double zfx, double zfy) {
	// The objects hold bounds for the old zoom, so they scale by the ratio: 1 to 2 doubles them, 2
	// to 1 halves them. The current factor must not be 0.
	double fx = zfx / zoomFactorX, fy = zfy / zoomFactorY;

	zoomFactorX = zfx;
	zoomFactorY = zfy;
	for (int i=0; i<getComponentCount(); i++) {
		Component next = getComponent(i);
		if (next instanceof GraphicObject)
			((GraphicObject)next).scale(fx, fy);
	}
	repaint();
}

/**
 * @return the horizontal zoom factor, 1.0 at first.
 */
public double getZoomFactorX() { return zoomFactorX; }

/**
 * @return the vertical zoom factor, 1.0 at first.
 */
public double getZoomFactorY() { return zoomFactorY; }

/**
 * Specifies the zoom factors used while the canvas prints.
 * @param zfx the horizontal print zoom factor.
 * @param zfy the vertical print zoom factor.
 */
public void setPrintZoomFactor(double zfx, double zfy) {
	printZoomFactorX = zfx;
	printZoomFactorY = zfy;
}

/**
 * @return the horizontal print zoom factor, 1.0 at first.
 */
public double getPrintZoomFactorX() { return printZoomFactorX; }

/**
 * @return the vertical print zoom factor, 1.0 at first.
 */
public double getPrintZoomFactorY() { return printZoomFactorY; }

/**
 * @return whether the canvas is printing.
 */
public boolean isPrintOn() { return printOn; }

/**
 * Prints the canvas with the zoom set to the print zoom factors, then puts
 * the zoom back.
 * @param g the graphics context to print into.
 */
public void print(Graphics g) {
	double zfx = zoomFactorX, zfy = zoomFactorY;

	// The flags are set before the zoom changes, so the scaling and the print painting both see
	// them.
	printOn = true;
	isMainPaint = false;
	setZoomFactor(printZoomFactorX, printZoomFactorY);
	super.print(g);
	printOn = false;
	isMainPaint = true;
	// Going back uses the saved factors, so the ratio undoes the print zoom.
	setZoomFactor(zfx, zfy);
}

}
