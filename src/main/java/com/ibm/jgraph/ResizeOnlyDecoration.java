/*
 * Builds a ResizableDecoration whose eight handles are plain painted boxes of one given size. Only
 * the south, east and southeast boxes are enabled, so the target can be resized only from its
 * bottom and right edges. The selection insets equal the box size, so the boxes fit in the margin
 * around the target. Each box reads the decoration's fill, border and disabled colours when it
 * paints, so a colour change reaches every box on its next paint.
 */
package com.ibm.jgraph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;

/**
 * This selection decoration lets you size an object.
 */

public class ResizeOnlyDecoration extends ResizableDecoration {
	private Color fillColor = Color.yellow;
	private Color borderColor = Color.black;
	private Color disabledColor = Color.lightGray;
	private Dimension outsideSize = new Dimension(0,0);

	public ResizeOnlyDecoration(Dimension s) {
		// Insets take top, left, bottom and right, so the box height pads the top and bottom and
		// the box width pads the left and right.
		setSelectionInsets(new Insets(s.height, s.width, s.height, s.width));
		// The mouse adapter ignores disabled boxes, and they are painted in the disabled colour.
		EmptyBox next;

		(next = new EmptyBox(this, s)).setEnabled(false);
		setNorthWestBox(next);
		(next = new EmptyBox(this, s)).setEnabled(false);
		setNorthEastBox(next);
		(next = new EmptyBox(this, s)).setEnabled(false);
		setSouthWestBox(next);
		(next = new EmptyBox(this, s)).setEnabled(true);
		setSouthEastBox(next);

		(next = new EmptyBox(this, s)).setEnabled(false);
		setNorthBox(next);
		(next = new EmptyBox(this, s)).setEnabled(true);
		setSouthBox(next);
		(next = new EmptyBox(this, s)).setEnabled(false);
		setWestBox(next);
		(next = new EmptyBox(this, s)).setEnabled(true);
		setEastBox(next);
	}

	public void setFillColor(Color c) { fillColor = c; }

	public Color getFillColor(Color c) { return fillColor; }

	public void setBorderColor(Color c) { borderColor = c; }

	public Color getBorderColor(Color c) { return borderColor; }

	public void setDisabledBoxColor(Color c) { disabledColor = c; }

	public Color getDisabledBoxColor(Color c) { return disabledColor; }

	static class EmptyBox extends JComponent {

		private Dimension minSize;
		private boolean isEnabled;
		private final ResizeOnlyDecoration decoration;

		public EmptyBox(ResizeOnlyDecoration decoration, Dimension size) {
			this.decoration = decoration;
			isEnabled = true;
			minSize = size;
			setPreferredSize(size);
			setMinimumSize(size);
			setSize(size);
		}

		/**
		 * Fills the interior one pixel in, then draws the border on the outer pixels; a 7x7 box
		 * gets fillRect(1,1,5,5) and drawRect(0,0,6,6). The enabled state is the component's own,
		 * as set by setEnabled in the decoration constructor.
		 */
		public void paintComponent(Graphics g) {
		Dimension ext = this.getSize();

            if (isEnabled()) g.setColor(decoration.fillColor);
            else g.setColor(decoration.disabledColor);
            g.fillRect(1, 1, ext.width-2, ext.height-2);

            if (isEnabled()) g.setColor(decoration.borderColor);
            else g.setColor(decoration.disabledColor);
			g.drawRect(0, 0, ext.width-1, ext.height-1);
		}
	}
}
