/*
 * Paints RectObjects into white images and checks their fill, shape and border pixel by pixel,
 * then checks how children are stacked inside a bordered RectObject. The package-level paint and
 * at helpers are also used by GraphCanvasTest.
 */
package com.ibm.jgraph;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;

import org.junit.Test;

public class RectObjectTest {

	static BufferedImage paint(Component c, int width, int height) {
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, width, height);
		// The component paints at the image's origin whatever its location, because the graphics
		// context is not translated.
		c.paint(g);
		g.dispose();
		return img;
	}

	static Color at(BufferedImage img, int x, int y) {
		return new Color(img.getRGB(x, y));
	}

	private static RectObject rect(int fill, int shape, Color border) {
		RectObject r = new RectObject(new Point(0, 0), new Dimension(40, 30));
		r.setFill(fill);
		r.setShape(shape);
		r.setColor(Color.green);
		r.setBorder(border);
		return r;
	}

	@Test
	public void drawsFillShapeAndBorder() {
		RectObject solid = rect(RectObject.SOLID, RectObject.RECT, null);
		solid.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		BufferedImage img = paint(solid, 40, 30);
		assertEquals(Color.white, at(img, 4, 4));
		assertEquals(Color.green, at(img, 5, 5));
		assertEquals(Color.green, at(img, 34, 24));
		// A 5-pixel empty border keeps the fill to x 5..34 and y 5..24 of the 40 by 30 object.
		assertEquals(Color.white, at(img, 35, 25));

		solid.setSelected(true);
		assertEquals(solid.getSelectedColor(), at(paint(solid, 40, 30), 20, 15));

		RectObject round = rect(RectObject.SOLID, RectObject.ROUND_RECT, null);
		round.setArcWidth(20);
		round.setArcHeight(20);
		img = paint(round, 40, 30);
		assertEquals(Color.white, at(img, 0, 0));
		assertEquals(Color.green, at(img, 20, 0));

		img = paint(rect(RectObject.SOLID, RectObject.RECT, Color.red), 40, 30);
		// A colour border is a one-pixel line at the edge, and the fill starts right inside it.
		assertEquals(Color.red, at(img, 0, 15));
		assertEquals(Color.green, at(img, 1, 15));

		RectObject empty = rect(RectObject.EMPTY, RectObject.RECT, Color.red);
		img = paint(empty, 40, 30);
		assertEquals(Color.red, at(img, 39, 15));
		assertEquals(Color.white, at(img, 20, 15));
		empty.setSelected(true);
		assertEquals(empty.getSelectedColor(), at(paint(empty, 40, 30), 39, 15));

		// An EMPTY fill with no border colour draws nothing at all.
		img = paint(rect(RectObject.EMPTY, RectObject.RECT, null), 40, 30);
		for (int x=0; x<40; x++)
			for (int y=0; y<30; y++)
				assertEquals(Color.white, at(img, x, y));
	}

	@Test
	public void columnLayoutStacksChildren() {
		RectObject parent = new RectObject(new Point(0, 0), new Dimension(100, 200));
		parent.setBorder(BorderFactory.createEmptyBorder(4, 6, 4, 6));
		RectObject strip = new RectObject(new Point(50, 50), new Dimension(10, 16));
		strip.setFillWidth(true);
		RectObject body = new RectObject(new Point(50, 50), new Dimension(30, 20));
		RectObject free = new RectObject(new Point(50, 150), new Dimension(30, 20));
		free.noLayout = true;
		parent.add(strip);
		parent.add(free);
		parent.add(body);
		parent.doLayout();

		// The strip starts at the insets (6, 4) and fills 100 - 6 - 6 = 88; body goes below it at
		// 4 + 16 = 20, and free, which has noLayout set, keeps its own place.
		assertEquals(new Rectangle(6, 4, 88, 16), strip.getBounds());
		assertEquals(new Rectangle(6, 20, 30, 20), body.getBounds());
		assertEquals(new Rectangle(50, 150, 30, 20), free.getBounds());
		// 100 is the 88-wide strip plus 6 + 6, and 64 is 16 + 20 + 20 for all three children, free
		// included, plus 4 + 4.
		assertEquals(new Dimension(100, 64), parent.getPreferredSize());
	}
}
