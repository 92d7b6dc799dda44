/*
 * Shows up to eight handle components around a selected target and turns mouse presses, drags and
 * releases on them into resize calls on that target. The set...Box methods add handles as
 * children. validate sizes them from their preferred size, scaled by the canvas zoom unless the
 * canvas is in its main paint, and then pins each one to its corner or to the centre of its edge.
 * A single LocalMouseAdapter gets both button and motion events. It hit-tests the press point
 * against the children, calls startResizing with a direction constant, sends drags to
 * continueResizing and the release to endResizing, and swaps the canvas cursor on enter and exit.
 * The width and height flags decide which directions and cursors each handle can produce.
 */
package com.ibm.jgraph;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;

/**
 * This selection decoration lets you resize an object.
 * You provide a set of 8 components (one for the 4 corners
 * and one for the center of each side) to use as the resize
 * handles.
 */

public class ResizableDecoration extends SelectionDecoration
{
    /**
     * Direction codes passed to GraphicObject.startResizing. The corner codes are used only when
     * both width and height resizing are enabled; otherwise a corner falls back to a side code.
     */
    public static final int NORTHWEST = 0;
    public static final int NORTH = 1;
    public static final int NORTHEAST = 2;
    public static final int WEST = 3;
    public static final int EAST = 4;
    public static final int SOUTHWEST = 5;
    public static final int SOUTH = 6;
    public static final int SOUTHEAST = 7;

    /**
     * One field per handle position, and null means there is no handle there, so validate and the
     * mouse adapter skip it. Comparing a hit child against these fields by identity is how a
     * handle is mapped to a direction.
     */
    private JComponent northWest;
    private JComponent north;
    private JComponent northEast;
    private JComponent southWest;
    private JComponent south;
    private JComponent southEast;
    private JComponent west;
    private JComponent east;
    /**
     * One adapter receives both mouse and motion events, so its isResizing flag and saved cursor
     * carry over from the press, through the drags, to the release.
     */
    private LocalMouseAdapter mouseAdapter;
    /**
     * These two flags decide both the resize direction chosen on press and the cursor shown on
     * enter. With both false, entering the decoration leaves the cursor alone.
     */
    private boolean isWidthResizingEnabled = true;
    private boolean isHeightResizingEnabled = true;
    private Color outlineColor = Color.black;
    private boolean isOutline = false;

    /**
     * Listeners go on the decoration only; getSource works out which handle was hit from the event
     * point.
     */
    public ResizableDecoration() {
        super();
        this.mouseAdapter = new LocalMouseAdapter(this);
        this.addMouseListener(mouseAdapter);
        this.addMouseMotionListener(mouseAdapter);
    }

    /**
     * Specifies whether the outer edge of the decoration should be painted.
     * @param b  Set to true to turn the outline on, false to turn the
     *		 outline off.
     */
    public void setOutline(boolean b) {
        isOutline = b;
    }

    /**
     * @return  Returns whether the decoration will be displayed with
     *		an outline.
     */
    public boolean isOutline() {
        return isOutline;
    }

    /**
     * Specifies the color to use for the outline. Only applies if
     * outline mode is set to true (@see isOutline).
     * @param c  The color to use as the outline color.
     */
    public void setOutlineColor(Color c) {
        outlineColor = c;
    }

    /**
     * @param c  Takes a color used as the default.
     * @return  Returns the color that will be used as the outline color.
     * @see setOutlineColor
     */
    public Color getOutlineColor(Color c) {
        return outlineColor;
    }

    public void paintComponent(Graphics g) {
        // The outline sits inside the selection insets, so it traces the area between the handles
        // rather than the decoration's outer edge, and the -1 keeps the right and bottom lines
        // inside the component. Example: size 50x30 with insets of 4 on every side gives
        // drawRect(4, 4, 41, 21), which covers pixels 4 to 45 across.
        if (isOutline) {
            Dimension size = this.getSize();
            g.setColor(outlineColor);
            Insets ins = getSelectionInsets();
            g.drawRect(ins.left, ins.top,
                       size.width - 1 - (ins.left + ins.right),
                       size.height - 1 - (ins.top + ins.bottom));
        }
        // Swing paints the handles as children after this method, so they cover the outline where
        // the two overlap.
        super.paintComponent(g);
    }

    /**
     * With width resizing off, the west and east handles start no resize and show the default
     * cursor, and the corners resize vertically only.
     */
    public void setWidthResizingEnabled(boolean b) {
        isWidthResizingEnabled = b;
    }

    public boolean isWidthResizingEnabled() {
        return isWidthResizingEnabled;
    }
    
    /**
     * With height resizing off, the north and south handles start no resize, and the corners
     * resize horizontally only.
     */
    public void setHeightResizingEnabled(boolean b) {
        isHeightResizingEnabled = b;
    }

    public boolean isHeightResizingEnabled() {
        return isHeightResizingEnabled;
    }

    /**
     * Each setter stores the handle and adds it as a child. Children keep the order in which the
     * setters are called, and getSource scans them in that order.
     */
    public void setNorthWestBox(JComponent w) {
        northWest = w;
        setBox(w);
    }

    public void setNorthBox(JComponent w) {
        north = w;
        setBox(w);
    }

    public void setNorthEastBox(JComponent w) {
        northEast = w;
        setBox(w);
    }

    public void setWestBox(JComponent w) {
        west = w;
        setBox(w);
    }

    public void setEastBox(JComponent w) {
        east = w;
        setBox(w);
    }

    public void setSouthWestBox(JComponent w) {
        southWest = w;
        setBox(w);
    }

    public void setSouthBox(JComponent w) {
        south = w;
        setBox(w);
    }

    public void setSouthEastBox(JComponent w) {
        southEast = w;
        setBox(w);
    }

    /**
     * Each child is shown or hidden before the decoration itself, so every handle's own visible
     * flag follows the decoration.
     */
    public void setVisible(boolean b) {
    int i;
        for (i=0; i<getComponentCount(); i++)
            getComponent(i).setVisible(b);
        super.setVisible(b);
    }

    /**
     * Sizes every handle first and then positions it, because the placement below reads each
     * handle's current size.
     */
    public void validate() {
        super.validate();
        Rectangle bnds = getBounds();

        // Positions are in the decoration's own coordinates, so the origin is reset to 0,0 and
        // only the width and height of the bounds are used.
        bnds.y = 0;
        bnds.x = 0;

        GraphCanvas c = null;
        GraphicObject target = getTarget();
        if (target != null)
            c = target.getGraphCanvas();

        // With no target or no canvas, the handles keep whatever size they already have and are
        // only repositioned.
        if (c != null) {
        int i;
            // Outside the main paint, each handle is its preferred size scaled by the canvas zoom,
            // plus one pixel; a 6x6 handle at zoom 2.0 by 1.5 becomes 13x10. During the main
            // paint, handles take their unscaled preferred size.
            if (!c.isMainPaint) {
            double zfx = c.getZoomFactorX(),
				zfy = c.getZoomFactorY();
			Dimension dim;
			Component next;

			for (i=0; i<getComponentCount(); i++) {
				next = getComponent(i);
				dim = next.getPreferredSize();
				next.setSize((int)(dim.width*zfx)+1, (int)(dim.height*zfy)+1);
			}
			} else {
				for (i=0; i<getComponentCount(); i++) {
					Component next = getComponent(i);
					next.setSize(next.getPreferredSize());
				}
			}
        }
        // Corners sit flush with the decoration's edges, and side handles are centred along their
        // edge using integer division. With width 100 and a north handle 7 wide, x is (100-7)/2 =
        // 46.
        if (northWest != null) {
            northWest.setLocation(bnds.x,
                          bnds.y);
        }
        if (north != null) {
            north.setLocation(bnds.x + (bnds.width - north.getSize().width)/2,
                          bnds.y);
        }
        if (northEast != null) {
            northEast.setLocation(bnds.x + bnds.width - northEast.getSize().width,
                          bnds.y);
        }
        if (southWest != null) {
            southWest.setLocation(bnds.x,
                          bnds.y + bnds.height - southWest.getSize().height);
        }
        if (south != null) {
            south.setLocation(bnds.x + (bnds.width - south.getSize().width)/2,
                          bnds.y + bnds.height - south.getSize().height);
        }
        if (southEast != null) {
            southEast.setLocation(bnds.x + bnds.width - southEast.getSize().width,
                          bnds.y + bnds.height - southEast.getSize().height);
        }
        if (west != null) {
            west.setLocation(bnds.x,
                          bnds.y + (bnds.height - west.getSize().height)/2);
        }
        if (east != null) {
            east.setLocation(bnds.x + bnds.width - east.getSize().width,
                          bnds.y + (bnds.height - east.getSize().height)/2);
        }
    }

    private void setBox(JComponent w) {
        add(w);
    }

    /**
     * This method returns the child component that contains the
     * specified point.
     * @param x  The x coordinate to check.
     * @param y  The y coordinate to check.
     * @return The component containing the point, or null.
     */
    private JComponent getSource(int x, int y) {
        Rectangle bnds = getBounds();
        bnds.y = 0;
        bnds.x = 0;

        /*
         * Map into this decoration's coord space.
         */
        x += bnds.x;
        y += bnds.y;
        /*
         * Find the component containing this point.
         */
        for (int i=0; i<getComponentCount(); i++) {
        // Casting each child to JComponent requires every child to be one. A hit uses half-open
        // ranges, so a handle 7 wide at x 46 covers x 46 to 52, and where handles overlap, the
        // first child in add order wins.
        JComponent container = (JComponent)getComponent(i);
            Rectangle r = container.getBounds();

            int xx = x - r.x;
            int yy = y - r.y;
            if ((0 <= xx) && (xx < r.width)
				&& (0 <= yy) && (yy < r.height))
                return container;
        }
        return null;
    }

    /**
     * A local mouse listener that listens for
     * mouse events and will notify the Target
     * object when a resize has been requested,
     * i.e. when the mouse is dragged on one
     * of the boxes.
     */
    static class LocalMouseAdapter extends MouseAdapter
                                   implements MouseMotionListener
    {
        /**
         * True from a press on an enabled handle until the next accepted release; drags are passed
         * to the target only while it is set.
         */
        boolean isResizing;
        /**
         * Canvas cursor saved on enter so that exit can restore it.
         */
        Cursor oldCursor;
        private final ResizableDecoration decoration;

        LocalMouseAdapter(ResizableDecoration decoration)
        {
			this.decoration = decoration;
            isResizing = false;
        }

        /**
         * @param e  The mouse event for the given mouse action.
         */
        public void mousePressed(MouseEvent e)
        {
			// Nothing happens without a target attached to a canvas. The canvas takes focus even
			// when the press misses every handle.
			GraphicObject target = decoration.getTarget();
            GraphCanvas c = null;
            if (target != null)
                c = target.getGraphCanvas();

            if (c == null)
                return;

			c.requestFocus();
            boolean ok = true;
            // When the canvas eventButton field is 19, the press counts only with button 1 held;
            // any other value accepts every button.
            if (c.eventButton == 19)
                ok = (e.getModifiers() & InputEvent.BUTTON1_MASK) != 0;

            if (ok) {
                JComponent source = decoration.getSource(e.getX(), e.getY());
                if (source == null)
                    return;

				// Disabled handles are ignored, so a handle can stay visible without starting a
				// resize.
				if (!source.isEnabled())
					return;

                // The flag is raised for any enabled handle that is hit, whatever the axis flags
                // then allow.
                isResizing = true;

                // A corner picks its diagonal when both axes are enabled and otherwise falls back
                // to the side of the enabled axis: northwest becomes WEST with width only, or
                // NORTH with height only. A side handle starts a resize only when its axis is
                // enabled.
                if (source == decoration.northWest) {
                    if (decoration.isWidthResizingEnabled() && decoration.isHeightResizingEnabled())
                        target.startResizing(NORTHWEST);
                    else if (decoration.isWidthResizingEnabled())
                        target.startResizing(WEST);
                    else if (decoration.isHeightResizingEnabled())
                        target.startResizing(NORTH);
                }
                else if (source == decoration.north) {
                    if (decoration.isHeightResizingEnabled())
                        target.startResizing(NORTH);
                }
                else if (source == decoration.northEast) {
                    if (decoration.isWidthResizingEnabled() && decoration.isHeightResizingEnabled())
                        target.startResizing(NORTHEAST);
                    else if (decoration.isWidthResizingEnabled())
                        target.startResizing(EAST);
                    else if (decoration.isHeightResizingEnabled())
                        target.startResizing(NORTH);
                }
                else if (source == decoration.west) {
                    if (decoration.isWidthResizingEnabled())
                        target.startResizing(WEST);
                }
                else if (source == decoration.east) {
                    if (decoration.isWidthResizingEnabled())
                        target.startResizing(EAST);
                }
                else if (source == decoration.southWest) {
                    if (decoration.isWidthResizingEnabled() && decoration.isHeightResizingEnabled())
                    target.startResizing(SOUTHWEST);
                    else if (decoration.isWidthResizingEnabled())
                        target.startResizing(WEST);
                    else if (decoration.isHeightResizingEnabled())
                        target.startResizing(SOUTH);
                }
                else if (source == decoration.south) {
                    if (decoration.isHeightResizingEnabled())
                        target.startResizing(SOUTH);
                }
                else if (source == decoration.southEast) {
                    if (decoration.isWidthResizingEnabled() && decoration.isHeightResizingEnabled())
                        target.startResizing(SOUTHEAST);
                    else if (decoration.isWidthResizingEnabled())
                        target.startResizing(EAST);
                    else if (decoration.isHeightResizingEnabled())
                        target.startResizing(SOUTH);
                }
            }
        }

        /**
         * @param e  The mouse event for the given mouse action.
         */
        public void mouseReleased(MouseEvent e)
        {
			GraphicObject target = decoration.getTarget();
            GraphCanvas c = null;

            if (target != null)
                c = target.getGraphCanvas();

            if (c == null)
                return;

            boolean ok = true;
            if (c.eventButton == 19)
                ok = (e.getModifiers() & InputEvent.BUTTON1_MASK) != 0;

            // Only a release that follows a press on a handle ends the resize, and the same button
            // rule as the press applies.
            if (ok && isResizing) {
            Point pnt = e.getPoint();
            Point loc = decoration.getLocation();

                // The event point is in decoration coordinates, and adding the decoration's
                // location moves it into its parent's coordinates. A release at (5,3) on a
                // decoration at (100,40) reports (105,43).
                pnt.x += loc.x;
                    pnt.y += loc.y;
                target.endResizing(pnt);
                isResizing = false;
            }
        }

        /**
         * @param e  The mouse event for the given mouse action.
         */
        public void mouseEntered(MouseEvent e)
        {
            // With both axes disabled, the method returns before saving the cursor, so a later
            // exit restores whatever cursor was saved earlier, or the default one.
            if (!decoration.isWidthResizingEnabled() && !decoration.isHeightResizingEnabled())
                return;

            GraphicObject target = decoration.getTarget();
            GraphCanvas c = null;
            if (target != null)
                c = target.getGraphCanvas();

            if (c == null)
                return;

            JComponent source = decoration.getSource(e.getX(), e.getY());

            // The cursor is saved before the hit test, so exit restores it even when the entry
            // point was not over a handle or was over a disabled one.
            oldCursor = c.getCursor();

			if (source == null)
				return;

			if (!source.isEnabled())
				return;

            // Corner cursors match the direction mousePressed would choose for the same flags; a
            // side handle whose axis is disabled shows the default cursor.
            if (source == decoration.northWest) {
                if (decoration.isWidthResizingEnabled() && decoration.isHeightResizingEnabled())
                    c.setCursor(Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR));
                else if (decoration.isWidthResizingEnabled())
                    c.setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
                else if (decoration.isHeightResizingEnabled())
                    c.setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
            }
            else if (source == decoration.north) {
                if (decoration.isHeightResizingEnabled())
                    c.setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
                else
                    c.setCursor(Cursor.getDefaultCursor());
            }
            else if (source == decoration.northEast) {
                if (decoration.isWidthResizingEnabled() && decoration.isHeightResizingEnabled())
                    c.setCursor(Cursor.getPredefinedCursor(Cursor.NE_RESIZE_CURSOR));
                else if (decoration.isWidthResizingEnabled())
                    c.setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
                else if (decoration.isHeightResizingEnabled())
                    c.setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
            }
            else if (source == decoration.west) {
                if (decoration.isWidthResizingEnabled())
                    c.setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
                else
                    c.setCursor(Cursor.getDefaultCursor());
            }
            else if (source == decoration.east) {
                if (decoration.isWidthResizingEnabled())
                    c.setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
                else
                    c.setCursor(Cursor.getDefaultCursor());
            }
            else if (source == decoration.southWest) {
                if (decoration.isWidthResizingEnabled() && decoration.isHeightResizingEnabled())
                    c.setCursor(Cursor.getPredefinedCursor(Cursor.SW_RESIZE_CURSOR));
                else if (decoration.isWidthResizingEnabled())
                    c.setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
                else if (decoration.isHeightResizingEnabled())
                    c.setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
            }
            else if (source == decoration.south) {
                if (decoration.isHeightResizingEnabled())
                    c.setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
                else
                    c.setCursor(Cursor.getDefaultCursor());
            }
            else if (source == decoration.southEast) {
                if (decoration.isWidthResizingEnabled() && decoration.isHeightResizingEnabled())
                    c.setCursor(Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR));
                else if (decoration.isWidthResizingEnabled())
                    c.setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
                else if (decoration.isHeightResizingEnabled())
                    c.setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
            }
        }

        /**
         * @param e  The mouse event for the given mouse action.
         */
        public void mouseExited(MouseEvent e)
        {
            GraphicObject target = decoration.getTarget();

            GraphCanvas c = null;
            if (target != null)
                c = target.getGraphCanvas();

            if (c == null)
                return;

            // Falls back to the default cursor when none was saved.
            if (oldCursor != null)
                c.setCursor(oldCursor);
            else
                c.setCursor(Cursor.getDefaultCursor());
        }

        /**
         * @param e  The mouse event for the given mouse action.
         */
        public void mouseDragged(MouseEvent e)
        {
			GraphicObject target = decoration.getTarget();
            GraphCanvas c = null;

            if (target != null)
                c = target.getGraphCanvas();

            if (c == null)
                return;

            // Drags reach the target only between an accepted press and release, converted to
            // parent coordinates the same way as in mouseReleased.
            if (isResizing) {
            Point pnt = e.getPoint();
            Point loc = decoration.getLocation();

                pnt.x += loc.x;
                pnt.y += loc.y;
                target.continueResizing(pnt);
            }
        }

        /**
         * @param e  The mouse event for the given mouse action.
         */
        public void mouseMoved(MouseEvent e)
        {
		}
    }
}
