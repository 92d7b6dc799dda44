package com.ibm.jgraph;

import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * The base of the decorations shown around a selected object. Its bounds are
 * its target's bounds grown by the selection insets.
 */

public class SelectionDecoration extends JComponent {

	/**
	 * Set by GraphicObject.setSelectionDecoration.
	 */
	GraphicObject target;
	private Insets selectionInsets = new Insets(0, 0, 0, 0);

/**
 * Returns the object this decoration decorates.
 * @return the target, or null.
 */
public GraphicObject getTarget() { return target; }

/**
 * Returns the margin the decoration takes around its target.
 * @return the selection insets.
 */
public Insets getSelectionInsets() { return selectionInsets; }

/**
 * Specifies the margin the decoration takes around its target.
 * @param ins the selection insets.
 */
public void setSelectionInsets(Insets ins) { selectionInsets = ins; }

/**
 * Places the decoration around its target and lays it out.
 */
void place() {
	Rectangle r = target.getBounds();
	Insets ins = selectionInsets;

	// Insets of 7 on each side turn 40,40,120,80 into 33,33,134,94.
	setBounds(r.x - ins.left, r.y - ins.top,
		r.width + ins.left + ins.right, r.height + ins.top + ins.bottom);
	// This lays the boxes out for the new size at once rather than at a later layout pass.
	validate();
}

}
