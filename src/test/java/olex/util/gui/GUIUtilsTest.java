/*
 * Checks the centring arithmetic of GUIUtils: a child goes at the parent's origin plus half the
 * difference in width and height. Sizes can be given as Rectangles or as Components, and both
 * forms must give the same Point. On the screen the child's own position plays no part; only the
 * screen size is used.
 */
package olex.util.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

import org.junit.jupiter.api.Test;

/**
 * Tests of {@link GUIUtils}. Centring on the screen needs a display, which the README's test command gives.
 */
class GUIUtilsTest {
	
	/**
	 * Component is abstract, so an empty anonymous subclass stands in; only its bounds are read.
	 */
	private static Component component(int x, int y, int width, int height) {
		Component component = new Component() {
			private static final long serialVersionUID = 1L;
		};
		component.setBounds(x, y, width, height);
		return component;
	}
	
	@Test
	void centresOnTheScreen() {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Screen width and height minus 100 and 60, halved; the child's origin (5, 7) is ignored.
		Point expected = new Point((screen.width - 100) / 2, (screen.height - 60) / 2);
		assertEquals(expected, GUIUtils.getCenteredLocation(new Rectangle(5, 7, 100, 60)));
		assertEquals(expected, GUIUtils.getCenteredLocation(component(5, 7, 100, 60)));
	}
	
	@Test
	void centresOnAParent() {
		// (200 - 50) / 2 = 75 and (100 - 40) / 2 = 30, added to the parent origin (10, 20).
		Point expected = new Point(10 + 75, 20 + 30);
		assertEquals(expected, GUIUtils.getCenteredLocation(new Rectangle(10, 20, 200, 100), new Rectangle(50, 40)));
		// The child's own position (3, 4) must not shift the result.
		assertEquals(expected, GUIUtils.getCenteredLocation(component(10, 20, 200, 100), component(3, 4, 50, 40)));
	}
	
	@Test
	void oddDifferenceTruncatesAndLargerChildGivesNegativeOffset() {
		// 101 - 50 = 51 gives 25; 50 - 101 = -51 gives -25.
		assertEquals(new Point(10 + 25, 10 - 25),
			GUIUtils.getCenteredLocation(new Rectangle(10, 10, 101, 50), new Rectangle(50, 101)));
	}
	
}
