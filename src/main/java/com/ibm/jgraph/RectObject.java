package com.ibm.jgraph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * An object to represent a rectangle.
 */

public class RectObject extends GraphicObject {

	/**
	 * Rectangle shape constant.
	 */
	public static final int ROUND_RECT = 1;

	/**
	 * Rectangle shape constant.
	 */
	public static final int RECT = 2;

	/**
	 * Rectangle fill constant.
	 */
	public static final int SOLID = 3;

	/**
	 * Rectangle fill constant.
	 */
	public static final int EMPTY = 4;

	private int arcWidth = 5;
	private int arcHeight = 5;
	private int shape = RECT;
	private int fill = EMPTY;
	private boolean fillWidth = false;
	private boolean onTop = false;
	private String indStr;
	private Color borderColor = null;
	public boolean noLayout = false;
	private static int indent = 0;

/**
 * Constructor for a RectObject.
 *
 * @param p		upper left corner
 * @param dim	the bounds for the object
 */
public RectObject (Point p, Dimension dim) {
	// The object has an empty name and lays out its children in a column.
	super("", p, dim);
	setLayout(new ColumnLayout());
}

/**
 * Draw this object when its <code>paint</code> method is called.
 *
 * @param   gc      the graphics context.
 */
public void drawMe(Graphics gc) {
	if (!isVisible()) return;

	GraphCanvas c = getGraphCanvas();
	Rectangle r;
	double zfx = 1.0, zfy = 1.0;

	if (c != null) {
		zfx = c.getZoomFactorX();
		zfy = c.getZoomFactorY();
	}

	r = getBounds();

	Insets ins = getInsets();
	// Width and height shrink by the insets so the shape fits inside them; a 100x40 bounds with
	// 2-pixel insets on every side draws an area of 96x36.
	r.width -= (ins.left + ins.right);
	r.height -= (ins.top + ins.bottom);

	if (isSelected())
		gc.setColor(getSelectedColor());
	else
		gc.setColor(getColor());

	// When printing, the print zoom factors replace the screen ones, but only for the arc sizes;
	// the rectangle itself is sized from the bounds.
	if ((c != null) && c.isPrintOn()) {
		zfx = c.getPrintZoomFactorX();
		zfy = c.getPrintZoomFactorY();
	}

	// Drawing starts at (0,0), so the origin moves to the inset corner first, and it is moved back
	// at the end so later painting on this context is not shifted.
	gc.translate(ins.left, ins.top);

	// Any fill value other than SOLID is treated as empty, and any shape other than ROUND_RECT is
	// drawn as a plain rectangle.
	if (fill == SOLID) {
		if (shape == ROUND_RECT)
			gc.fillRoundRect(0, 0, r.width, r.height, (int)(arcWidth*zfx), (int)(arcHeight*zfy)); 
		else
			gc.fillRect(0,0,r.width,r.height);
		
		if (borderColor != null) {
			gc.setColor(borderColor);

			if (shape == ROUND_RECT)
				gc.drawRoundRect(0, 0, r.width-1, r.height-1, (int)(arcWidth*zfx), (int)(arcHeight*zfy)); 
			else
				gc.drawRect(0,0,r.width-1,r.height-1);
		}
	} else if (borderColor != null) {
		gc.setColor(isSelected() ? getSelectedColor() : borderColor);

		if (shape == ROUND_RECT)
			gc.drawRoundRect(0, 0, r.width-1, r.height-1, (int)(arcWidth*zfx), (int)(arcHeight*zfy)); 
		else
			gc.drawRect(0,0,r.width-1,r.height-1);
	}
	gc.translate(-ins.left, -ins.top);
}

/**
 * Specifies the fill mode for the rectangle.
 * <ul>
 * <li> SOLID - Fill the rectangle using a "setColor"
 * <li> EMPTY - Doesn't fill the rectangle
 * </ul>
 * @param fill <code>SOLID</code> or <code>EMPTY</code>
 */
public void setFill(int fill) { this.fill = fill; }

/**
 * Returns the fill mode for the rectangle.
 * @return rectangle fill mode.
 */
public int getFill() { return fill; }

/**
 * Specifies the color to draw the border for the rectangle.
 * @param color of the border.
 */
public void setBorder(Color color) { borderColor = color; }

/**
 * Specifies the shape of the rectangle.
 * <ul>
 * <li> RECT - A rectangle
 * <li> ROUND_RECT - A rectangle with rounded edges
 * </ul>
 * @param shape <code>RECT</code> or <code>ROUND_RECT</code>
 */
public void setShape(int shape) { this.shape = shape; }

/**
 * Returns the shape of the rectangle.
 * @return rectangle shape.
 */
public int getShape() { return shape; }

/**
 * Specifies the arc width for ROUND_RECT mode.
 * @param arcWidth
 */
public void setArcWidth(int arcWidth) { this.arcWidth = arcWidth; }

/**
 * Returns the arc width for ROUND_RECT mode.
 * @return this rectangles arcWidth.
 */
public int getArcWidth() { return arcWidth; }

/**
 * Specifies the arc height for ROUND_RECT mode.
 * @param arcHeight
 */
public void setArcHeight(int arcHeight) { this.arcHeight = arcHeight; }

/**
 * Returns the arc height for ROUND_RECT mode.
 * @return this rectangles arcHeight.
 */
public int getArcHeight() { return arcHeight; }

/**
 * Specifies whether the rectangle should fill the width.
 * @param fill
 */
public void setFillWidth(boolean fill) {
	fillWidth = fill;
}

/**
 * Returns whether the rectangle is filling the width
 * @return the fill width setting
 */
public boolean isFillWidth() {
	return fillWidth;
}

}
