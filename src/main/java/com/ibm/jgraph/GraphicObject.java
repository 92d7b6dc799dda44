package com.ibm.jgraph;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * The base of every object drawn on a GraphCanvas.
 */

public abstract class GraphicObject extends JComponent {

	private Color color = Color.black;
	private boolean selected = false;
	private SelectionDecoration decoration;
	/**
	 * -1 means no resize; continueResizing then matches no direction and the bounds stay.
	 */
	private int resizeDirection = -1;

/**
 * Constructor for a GraphicObject.
 *
 * @param name	the name of the object
 * @param p		upper left corner
 * @param dim	the bounds for the object
 */
public GraphicObject(String name, Point p, Dimension dim) {
	setName(name);
	setBounds(p.x, p.y, dim.width, dim.height);
}

/**
 * Draw this object when its <code>paint</code> method is called.
 *
 * @param   gc      the graphics context.
 */
public abstract void drawMe(Graphics gc);

/**
 * Painting draws the object with <code>drawMe</code>.
 * @param g the graphics context.
 */
protected void paintComponent(Graphics g) {
	drawMe(g);
}

/**
 * Moves and resizes the object, lays out its children again and keeps the
 * decoration of a selected object around it.
 */
public void setBounds(int x, int y, int width, int height) {
	Rectangle old = getBounds();
	super.setBounds(x, y, width, height);
	// The children are laid out again so that a fill-width child follows a new width.
	doLayout();
	// Only a shown decoration follows at once; a hidden one is placed when the object is selected
	// again.
	if (selected && (decoration != null))
		decoration.place();
	// Links listen for this to redraw. No event fires when the bounds stay the same, since old
	// equals new.
	firePropertyChange("bounds", old, getBounds());
}

/**
 * Returns the canvas that holds this object.
 * @return the GraphCanvas, or null.
 */
public GraphCanvas getGraphCanvas() {
	return (GraphCanvas)SwingUtilities.getAncestorOfClass(GraphCanvas.class, this);
}

/**
 * Specifies the color to draw the object.
 * @param color of the object.
 */
public void setColor(Color color) { this.color = color; }

/**
 * Returns the color to draw the object, black unless set.
 * @return the object color.
 */
public Color getColor() { return color; }

/**
 * Returns the color to draw the object while it is selected.
 * @return the selected color.
 */
public Color getSelectedColor() { return Color.blue; }

/**
 * Returns whether the object is selected.
 * @return the selection state.
 */
public boolean isSelected() { return selected; }

/**
 * Selects or deselects the object. A selected object's decoration is shown
 * above the objects in its parent, around the object; otherwise it is hidden.
 * @param b true to select.
 */
public void setSelected(boolean b) {
	selected = b;
	if (decoration != null) {
		if (b) {
			// The object must have a parent here. At index 0 the decoration is drawn above, and
			// hit before, the objects. It is added only once.
			if (decoration.getParent() != getParent())
				getParent().add(decoration, 0);
			decoration.place();
		}
		decoration.setVisible(b);
	}
	repaint();
}

/**
 * Specifies the decoration shown while the object is selected.
 * @param d the decoration, whose target becomes this object.
 */
public void setSelectionDecoration(SelectionDecoration d) {
	decoration = d;
	// The decoration must not be null. Giving it to another object moves it to that target.
	d.target = this;
}

/**
 * Starts a resize.
 * @param direction one of ResizableDecoration's NORTHWEST..SOUTHEAST.
 */
public void startResizing(int direction) {
	resizeDirection = direction;
}

/**
 * Moves the edges that the resize direction names to a point.
 * @param p the point in the parent's coordinates.
 */
public void continueResizing(Point p) {
	Rectangle r = getBounds();
	int left = r.x, top = r.y, right = r.x + r.width, bottom = r.y + r.height;
	int d = resizeDirection;

	// Corner directions move two edges and side directions move one. Example: SOUTHEAST to (173,
	// 133) turns 40,40,120,80 into 40,40,133,93.
	if ((d == ResizableDecoration.WEST) || (d == ResizableDecoration.NORTHWEST) || (d == ResizableDecoration.SOUTHWEST))
		left = p.x;
	if ((d == ResizableDecoration.EAST) || (d == ResizableDecoration.NORTHEAST) || (d == ResizableDecoration.SOUTHEAST))
		right = p.x;
	if ((d == ResizableDecoration.NORTH) || (d == ResizableDecoration.NORTHWEST) || (d == ResizableDecoration.NORTHEAST))
		top = p.y;
	if ((d == ResizableDecoration.SOUTH) || (d == ResizableDecoration.SOUTHWEST) || (d == ResizableDecoration.SOUTHEAST))
		bottom = p.y;
	setBounds(left, top, right - left, bottom - top);
}

/**
 * Moves the edges to a point, as continueResizing does, and ends the resize.
 * @param p the point in the parent's coordinates.
 */
public void endResizing(Point p) {
	continueResizing(p);
	resizeDirection = -1;
}

/**
 * Scales the location and size of this object and its children.
 */
void scale(double fx, double fy) {
	// The children are scaled first. The setBounds below lays them out again, which resets
	// fill-width children to the new inside width.
	for (int i=0; i<getComponentCount(); i++) {
		Component next = getComponent(i);
		if (next instanceof GraphicObject)
			((GraphicObject)next).scale(fx, fy);
	}
	// Each value is rounded on its own: 40,40,120,80 at factor 2 gives 80,80,240,160.
	setBounds((int)Math.round(getX()*fx), (int)Math.round(getY()*fy),
		(int)Math.round(getWidth()*fx), (int)Math.round(getHeight()*fy));
}

}
