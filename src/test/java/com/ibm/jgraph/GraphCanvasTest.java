/*
 * Drives a GraphCanvas that holds two rectangles and a link, using synthetic mouse events, then
 * checks the resulting bounds, link points and pixels. setUp builds a fresh scene for each test.
 * It routes the canvas's getGraphics into an off-screen image, so the XOR rubberband drawn while a
 * link is dragged can be read back pixel by pixel. The helpers turn link points into canvas
 * coordinates and test whether that image is all white again.
 */
package com.ibm.jgraph;

import static com.ibm.jgraph.RectObjectTest.at;
import static com.ibm.jgraph.RectObjectTest.paint;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class GraphCanvasTest {

	private BufferedImage screen = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
	private GraphCanvas canvas;
	private RectObject first, second, title;
	private ResizeOnlyDecoration decoration;
	private LinkObject link;

	@Before
	public void setUp() {
		// Every rubberband drawing lands in screen; black drawn in XOR mode over the white
		// background gives a visible pixel, and drawing the same line again turns it white.
		canvas = new GraphCanvas() {
			public Graphics getGraphics() {
				Graphics g = screen.createGraphics();
				g.setColor(Color.black);
				return g;
			}
		};
		canvas.setSize(800, 600);
		Graphics g = screen.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 800, 600);

		first = new RectObject(new Point(40, 40), new Dimension(120, 80));
		first.setFill(RectObject.SOLID);
		title = new RectObject(new Point(0, 0), new Dimension(0, 16));
		title.setFillWidth(true);
		first.add(title);
		// title was added after first's bounds were set, so it is laid out here rather than on the
		// next setBounds.
		first.doLayout();
		decoration = new ResizeOnlyDecoration(new Dimension(7, 7));
		first.setSelectionDecoration(decoration);
		second = new RectObject(new Point(260, 180), new Dimension(120, 80));
		link = new LinkObject(first, second);
		// first and second come before the link in the child order, and pressed scans from index
		// 0, so a press inside first near the link's end selects first.
		canvas.add(first);
		canvas.add(second);
		canvas.add(link);
	}

	private static void mouse(Component c, int id, int x, int y, int button) {
		c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, y, 1, false, button));
	}

	// The release is where the drag ended, seen from where the component has moved to.
	private static void drag(Component c, int x, int y, int toX, int toY) {
		Point before = c.getLocation();
		mouse(c, MouseEvent.MOUSE_PRESSED, x, y, MouseEvent.BUTTON1);
		mouse(c, MouseEvent.MOUSE_DRAGGED, toX, toY, MouseEvent.BUTTON1);
		// For a north-west drag to (-7, -7), the decoration moves from (33, 33) to (19, 19), so
		// the release goes to (-7 + 33 - 19, -7 + 33 - 19) = (7, 7), which is the same canvas
		// point (26, 26).
		mouse(c, MouseEvent.MOUSE_RELEASED, toX + before.x - c.getX(), toY + before.y - c.getY(), MouseEvent.BUTTON1);
	}

	private Point linePoint(int i) {
		Point p = new Point((Point)link.getLinePointsCache().elementAt(i));
		p.translate(link.getX(), link.getY());
		return p;
	}

	private boolean blank() {
		for (int x=0; x<800; x++)
			for (int y=0; y<600; y++)
				if (screen.getRGB(x, y) != Color.white.getRGB())
					return false;
		return true;
	}

	@Test
	public void selectAndResizeThroughDecoration() {
		mouse(canvas, MouseEvent.MOUSE_PRESSED, 100, 80, MouseEvent.BUTTON1);
		assertTrue(first.isSelected());
		assertSame(canvas, decoration.getParent());
		assertTrue(decoration.isVisible());
		// These are first's bounds (40, 40, 120, 80) grown by 7 on each side: 33 = 40 - 7 and 134
		// = 120 + 14.
		assertEquals(new Rectangle(33, 33, 134, 94), decoration.getBounds());

		// The south-east box is at (127, 87) in the decoration; dragging it moves the right and bottom edges.
		drag(decoration, 130, 90, 140, 100);
		// The drag ends at (140, 100) in the decoration, which is (173, 133) on the canvas; the
		// right and bottom edges move there, giving width 173 - 40 = 133 and height 133 - 40 = 93.
		assertEquals(new Rectangle(40, 40, 133, 93), first.getBounds());
		assertEquals(133, title.getWidth());
		assertEquals(new Rectangle(33, 33, 147, 107), decoration.getBounds());
		assertEquals(new Point(140, 100), decoration.getComponent(3).getLocation());
		// The link's start follows first's new centre: 40 + 133/2 = 106.5 and 40 + 93/2 = 86.5,
		// both truncated by the int casts in update.
		assertEquals(new Point(106, 86), linePoint(0));

		// The south box changes only the height; the north-west box is disabled.
		drag(decoration, 73, 103, 73, 113);
		assertEquals(new Rectangle(40, 40, 133, 106), first.getBounds());
		drag(decoration, 3, 3, 20, 20);
		assertEquals(new Rectangle(40, 40, 133, 106), first.getBounds());

		mouse(canvas, MouseEvent.MOUSE_PRESSED, 600, 500, MouseEvent.BUTTON1);
		assertFalse(first.isSelected());
		assertFalse(decoration.isVisible());
	}

	@Test
	public void resizeFlagsButtonCursorAndOutline() {
		for (Component box : decoration.getComponents())
			box.setEnabled(true);
		first.setSelected(true);

		drag(decoration, 3, 3, -7, -7);
		// With the north-west box enabled, the top-left corner moves to (33 - 7, 33 - 7) = (26,
		// 26), while the right and bottom edges stay at 160 and 120.
		assertEquals(new Rectangle(26, 26, 134, 94), first.getBounds());

		decoration.setWidthResizingEnabled(false);
		drag(decoration, 144, 104, 164, 124);
		// The decoration is now at (19, 19), so the end point is (183, 143) on the canvas; only
		// the height changes, to 143 - 26 = 117.
		assertEquals(new Rectangle(26, 26, 134, 117), first.getBounds());
		decoration.setWidthResizingEnabled(true);

		canvas.eventButton = 19;
		drag(decoration, 3, 3, 33, 33);
		// With eventButton 19, the left button still resizes: 19 + 33 = 52, width 160 - 52 = 108
		// and height 143 - 52 = 91. The right-button drag that follows leaves these bounds
		// unchanged.
		assertEquals(new Rectangle(52, 52, 108, 91), first.getBounds());
		mouse(decoration, MouseEvent.MOUSE_PRESSED, 3, 3, MouseEvent.BUTTON3);
		mouse(decoration, MouseEvent.MOUSE_DRAGGED, 20, 20, MouseEvent.BUTTON3);
		assertEquals(new Rectangle(52, 52, 108, 91), first.getBounds());

		Cursor before = canvas.getCursor();
		mouse(decoration, MouseEvent.MOUSE_ENTERED, 3, 3, MouseEvent.NOBUTTON);
		assertEquals(Cursor.NW_RESIZE_CURSOR, canvas.getCursor().getType());
		mouse(decoration, MouseEvent.MOUSE_EXITED, -1, -1, MouseEvent.NOBUTTON);
		assertSame(before, canvas.getCursor());

		decoration.setOutline(true);
		decoration.setOutlineColor(Color.red);
		BufferedImage img = paint(decoration, decoration.getWidth(), decoration.getHeight());
		assertEquals(Color.red, at(img, 7, 30));
		// The outline runs along first's edges inside the 7-pixel margin, so its left and right
		// columns are at 7 and 7 + 108 - 1.
		assertEquals(Color.red, at(img, 7 + 108 - 1, 30));
	}

	@Test
	public void dragLinkIntoNewShape() {
		// The link runs from (100, 80) to (320, 220); a press 10 pixels off the line misses it.
		mouse(canvas, MouseEvent.MOUSE_PRESSED, 210, 140, MouseEvent.BUTTON1);
		assertFalse(link.isSelected());

		mouse(canvas, MouseEvent.MOUSE_PRESSED, 210, 150, MouseEvent.BUTTON1);
		assertTrue(link.isSelected());
		mouse(canvas, MouseEvent.MOUSE_DRAGGED, 250, 100, MouseEvent.BUTTON1);
		// (175, 90) lies on the line from (100, 80) to the first drag point (250, 100); the next
		// drag erases it by drawing it again in XOR mode.
		assertNotEquals(Color.white, at(screen, 175, 90));
		mouse(canvas, MouseEvent.MOUSE_DRAGGED, 260, 60, MouseEvent.BUTTON1);
		assertEquals(Color.white, at(screen, 175, 90));
		assertNotEquals(Color.white, at(screen, 180, 70));
		assertNotEquals(Color.white, at(screen, 290, 140));
		mouse(canvas, MouseEvent.MOUSE_RELEASED, 260, 60, MouseEvent.BUTTON1);
		// Releasing erases the last rubberband, and movePoint inserts the new bend point into
		// segment 0.
		assertTrue(blank());
		assertEquals(3, link.getLinePointsCache().size());
		assertEquals(new Point(260, 60), linePoint(1));

		// Dragging the bend point draws from its neighbours and moves it.
		mouse(canvas, MouseEvent.MOUSE_PRESSED, 261, 61, MouseEvent.BUTTON1);
		mouse(canvas, MouseEvent.MOUSE_DRAGGED, 300, 40, MouseEvent.BUTTON1);
		assertNotEquals(Color.white, at(screen, 200, 60));
		assertNotEquals(Color.white, at(screen, 310, 130));
		mouse(canvas, MouseEvent.MOUSE_RELEASED, 300, 40, MouseEvent.BUTTON1);
		assertEquals(3, link.getLinePointsCache().size());
		assertEquals(new Point(300, 40), linePoint(1));

		// Dragging the second segment draws that segment only and adds a bend point after the first.
		mouse(canvas, MouseEvent.MOUSE_PRESSED, 310, 130, MouseEvent.BUTTON1);
		mouse(canvas, MouseEvent.MOUSE_DRAGGED, 400, 130, MouseEvent.BUTTON1);
		assertNotEquals(Color.white, at(screen, 350, 85));
		assertEquals(Color.white, at(screen, 200, 60));
		mouse(canvas, MouseEvent.MOUSE_RELEASED, 400, 130, MouseEvent.BUTTON1);
		assertTrue(blank());
		assertEquals(4, link.getLinePointsCache().size());
		assertEquals(new Point(300, 40), linePoint(1));
		assertEquals(new Point(400, 130), linePoint(2));
	}

	@Test
	public void zoomScalesObjectsAndLinks() {
		first.setShape(RectObject.ROUND_RECT);
		first.setArcWidth(20);
		first.setArcHeight(20);
		first.remove(title);
		link.movePoint(new Point(210, 150), new Point(260, 60));
		first.setSelected(true);

		canvas.setZoomFactor(2, 2);
		assertEquals(new Rectangle(80, 80, 240, 160), first.getBounds());
		assertEquals(Color.white, at(paint(first, 240, 160), 4, 4));
		assertEquals(new Point(200, 160), linePoint(0));
		// Zooming by 2 doubles the bend point and the objects; linePoint(2) is second's centre:
		// 2*260 + 240/2 = 640 and 2*180 + 160/2 = 440.
		assertEquals(new Point(520, 120), linePoint(1));
		assertEquals(new Point(640, 440), linePoint(2));
		assertEquals(new Dimension(7, 7), decoration.getComponent(0).getSize());
		// The boxes keep their size and the margin stays 7: 73 = 80 - 7 and 254 = 240 + 14.
		assertEquals(new Rectangle(73, 73, 254, 174), decoration.getBounds());

		canvas.setZoomFactor(1, 1);
		assertEquals(new Rectangle(40, 40, 120, 80), first.getBounds());
		assertEquals(new Point(260, 60), linePoint(1));
		assertEquals(new Point(320, 220), linePoint(2));
	}

	@Test
	public void printUsesPrintZoom() {
		first.setSelected(true);
		canvas.setPrintZoomFactor(2, 2);

		BufferedImage img = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.createGraphics();
		canvas.print(g);
		g.dispose();

		// During print, first sits at (80, 80, 240, 160), so (300, 200) is inside it and (400,
		// 300) is outside.
		assertEquals(first.getSelectedColor(), at(img, 300, 200));
		assertEquals(Color.white, at(img, 400, 300));
		// The south-east box, 15x15 in print, starts at (312, 232).
		assertEquals(Color.yellow, at(img, 325, 245));

		assertFalse(canvas.isPrintOn());
		assertTrue(canvas.isMainPaint);
		assertEquals(new Rectangle(40, 40, 120, 80), first.getBounds());
		assertEquals(new Dimension(7, 7), decoration.getComponent(3).getSize());
	}
}
