package olex.util.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * Utility method class holding GUI methods.
 * 
 */
public class GUIUtils {
	public GUIUtils() {
		// empty constructor
	}
	
	/**
	 * Returns <code>Point</code> in absolute coordinates, such that the new location of the specified component is
	 * centered on a screen.
	 * 
	 * @param child Centered component. Not <code>null</code>.
	 * @return Point of the top left corner of the centered component.
	 */
	public static Point getCenteredLocation(Component child) {
		// Uses the component's current bounds only for its size; its current position does not
		// affect the result.
		return getCenteredLocation(child.getBounds());
	}
	
	/**
	 * Returns <code>Point</code> in the coordinate system of the parent of the specified component, such that the new
	 * location of the specified component is centered in relation to his parent.
	 * 
	 * @param parent Component on which the specified component will be centered. Not <code>null</code>.
	 * @param child Centered component. Not <code>null</code>.
	 * @return Point of the top left corner of the centered component.
	 */
	public static Point getCenteredLocation(Component parent, Component child) {
		// Both bounds come from getBounds(), so parent position is in its own parent's
		// coordinates; the result suits a sibling of parent, not a child placed inside it.
		return getCenteredLocation(parent.getBounds(), child.getBounds());
	}
	
	/**
	 * Returns <code>Point</code> in absolute coordinates, such that the new location of the specified component is
	 * centered on a screen.
	 * 
	 * @param child Centered component. Not <code>null</code>.
	 * @return Point of the top left corner of the centered component.
	 */
	public static Point getCenteredLocation(Rectangle child) {
		Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
		// Screen rectangle starts at 0,0, so the result is relative to the primary screen origin.
		Rectangle screenBounds = new Rectangle(screenDimension.width, screenDimension.height);
		return getCenteredLocation(screenBounds, child);
	}
	
	/**
	 * Returns <code>Point</code> in the coordinate system of the parent bounds, such that the new location of the
	 * specified component is centered on a the parent bounds.
	 * 
	 * @param parent Parent bounds on which the specified component will be centered. Not <code>null</code>.
	 * @param child Centered component. Not <code>null</code>.
	 * @return Point of the top left corner of the centered component.
	 */
	public static Point getCenteredLocation(Rectangle parent, Rectangle child) {
		// Difference is negative when the child is larger than the parent, which places the child
		// left of or above the parent origin.
		Dimension d = new Dimension(parent.width - child.width, parent.height - child.height);
		// Integer division truncates toward zero, e.g. parent width 101 and child width 50 give an
		// offset of 25; a negative odd difference such as -51 gives -25.
		int x = parent.x + d.width / 2;
		int y = parent.y + d.height / 2;
		return new Point(x, y);
	}
	
}
