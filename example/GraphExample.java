import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import com.ibm.jgraph.GraphCanvas;
import com.ibm.jgraph.LinkObject;
import com.ibm.jgraph.RectObject;
import com.ibm.jgraph.ResizeOnlyDecoration;

/**
 * The host program's part: a window holding a canvas with two rectangles and
 * a link between them. Press a rectangle to select it and drag its boxes to
 * resize it; drag the link to bend it.
 */
public class GraphExample {

	public static void main(String[] args) {
		// Swing components are built on the event dispatch thread, so the whole scene is created
		// inside invokeLater.
		SwingUtilities.invokeLater(() -> {
			GraphCanvas canvas = new GraphCanvas();

			RectObject first = new RectObject(new Point(40, 40), new Dimension(120, 80));
			first.setFill(RectObject.SOLID);
			first.setShape(RectObject.ROUND_RECT);
			first.setColor(Color.orange);
			first.setBorder(Color.darkGray);
			// A width of 0 is fine here: with fill width set, the column layout gives the title
			// the width inside first's insets, and it keeps its height of 16.
			RectObject title = new RectObject(new Point(0, 0), new Dimension(0, 16));
			title.setFill(RectObject.SOLID);
			title.setColor(Color.gray);
			title.setFillWidth(true);
			first.add(title);
			// Each rectangle gets its own decoration because a decoration decorates one target.
			first.setSelectionDecoration(new ResizeOnlyDecoration(new Dimension(7, 7)));

			RectObject second = new RectObject(new Point(260, 180), new Dimension(120, 80));
			second.setBorder(Color.red);
			second.setSelectionDecoration(new ResizeOnlyDecoration(new Dimension(7, 7)));

			canvas.add(first);
			canvas.add(second);
			canvas.add(new LinkObject(first, second));

			JFrame frame = new JFrame("GraphExample");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.add(canvas);
			frame.setSize(480, 360);
			frame.setVisible(true);
		});
	}
}
