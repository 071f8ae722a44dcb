import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.io.File;

import olex.util.gui.GUIUtils;
import olex.util.io.FileUtils;
import olex.util.io.IOUtils;

/**
 * Shows the olex.util library as a user calls it: writes, appends, reads, copies and lists text files under a
 * given directory, then centres a rectangle on a parent and, when a display is present, on the screen.
 * <p>
 * Run: <code>java -cp target/classes example/Example.java DIR</code>
 */
public class Example {
	
	/**
	 * Runs the example on the directory named by the first argument.
	 * 
	 * @param args The directory to work in.
	 * @throws Exception If an I/O error occurs.
	 */
	public static void main(String[] args) throws Exception {
		// Any other count prints the usage and exits with status 1 before the file system is
		// touched.
		if (args.length != 1) {
			System.err.println("usage: java -cp target/classes example/Example.java DIR");
			System.exit(1);
		}
		String dir = args[0];
		File file = new File(FileUtils.concatPaths(dir, "notes/hello.txt"));
		// false overwrites, so a rerun starts again from one line; the call makes notes/ when it
		// is missing.
		IOUtils.writeContentToFile(file, "Hello from olex.util\n", "UTF-8", false);
		IOUtils.writeContentToFile(file, "An appended line\n", "UTF-8", true);
		System.out.println("written to " + file + ":");
		System.out.print(IOUtils.readContentFromFile(file, "UTF-8"));
		System.out.println("as lines: " + IOUtils.readStringsFromFile(file, "UTF-8"));
		
		File copy = new File(FileUtils.concatPaths(dir, "copies/hello-copy.txt"));
		FileUtils.copy(file, copy);
		System.out.println("copied to " + copy);
		// The listing is recursive, so it shows both hello.txt and copies/hello-copy.txt.
		System.out.println(".txt files under " + dir + ": " + FileUtils.getDirFileList(new File(dir), ".txt", true));
		
		Rectangle child = new Rectangle(300, 200);
		System.out.println("300x200 centred on 800x600 at "
			+ GUIUtils.getCenteredLocation(new Rectangle(800, 600), child));
		// Centring on the screen needs a display, so a headless run skips it and prints only the
		// parent case.
		if (!GraphicsEnvironment.isHeadless()) {
			System.out.println("300x200 centred on the screen at " + GUIUtils.getCenteredLocation(child));
		}
	}
	
}
