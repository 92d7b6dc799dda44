package com.ibm.jgraph;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays out the children of a container one under another, from the top
 * inset down at the left inset, each keeping its own width and height.
 * A RectObject that fills the width gets the width inside the insets, and
 * one with <code>noLayout</code> set is left where it is.
 */

public class ColumnLayout implements LayoutManager {

/**
 * Constructor for a ColumnLayout.
 */
public ColumnLayout() {
}

/**
 * Nothing is kept for a child added.
 */
public void addLayoutComponent(String name, Component comp) {
}

/**
 * Nothing is kept for a child removed.
 */
public void removeLayoutComponent(Component comp) {
}

/**
 * The insets around the widest child and the children's heights added up.
 */
public Dimension preferredLayoutSize(Container parent) {
	Insets ins = parent.getInsets();
	int width = 0, height = 0;

	for (int i=0; i<parent.getComponentCount(); i++) {
		Component next = parent.getComponent(i);
		// Fill-width children count at their current width, and noLayout children still count.
		// Example: insets 4,6,4,6 and children 88x16, 30x20 and 30x20 give 100x64.
		width = Math.max(width, next.getWidth());
		height += next.getHeight();
	}
	return new Dimension(width + ins.left + ins.right, height + ins.top + ins.bottom);
}

/**
 * The same as the preferred size.
 */
public Dimension minimumLayoutSize(Container parent) {
	return preferredLayoutSize(parent);
}

/**
 * Places the children in a column.
 */
public void layoutContainer(Container parent) {
	Insets ins = parent.getInsets();
	int y = ins.top;

	for (int i=0; i<parent.getComponentCount(); i++) {
		Component next = parent.getComponent(i);
		int width = next.getWidth();

		if (next instanceof RectObject) {
			RectObject rect = (RectObject)next;
			// A noLayout child keeps its bounds and takes no room, so the next child starts where
			// it would have.
			if (rect.noLayout)
				continue;
			// With insets 6 left and right in a parent 100 wide, this is 88.
			if (rect.isFillWidth())
				width = parent.getWidth() - ins.left - ins.right;
		}
		// Every child keeps its own height, however tall the parent is.
		next.setBounds(ins.left, y, width, next.getHeight());
		y += next.getHeight();
	}
}

}
