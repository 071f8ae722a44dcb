/*
 * Exercises FileUtils against a fresh temporary directory for each test. Each test builds files
 * through the file helper, calls FileUtils, then checks the disk or the returned list. Listings
 * are compared through names, by file name only. Failure paths are also covered: a regular file
 * where a directory is expected, and a directory whose listing fails.
 */
package olex.util.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tests of {@link FileUtils}.
 */
class FileUtilsTest {
	
	/**
	 * JUnit injects a new empty directory per test and removes it afterwards, so tests share no
	 * files.
	 */
	@TempDir
	Path dir;
	
	/** Creates the file at <code>relativePath</code> under the test directory, with its missing directories. */
	private File file(String relativePath) throws IOException {
		Path path = dir.resolve(relativePath);
		Files.createDirectories(path.getParent());
		// The content is the relative path in UTF-8, so every file is non-empty.
		return Files.write(path, relativePath.getBytes("UTF-8")).toFile();
	}
	
	/**
	 * Collapses to a set of bare names, so order is ignored and same-named files in different
	 * directories count once.
	 */
	private static Set<String> names(List<File> files) {
		Set<String> names = new HashSet<String>();
		for (File file : files) {
			names.add(file.getName());
		}
		return names;
	}
	
	@Test
	void cleanDirEmptiesTheDirectoryAndKeepsIt() throws IOException {
		file("a.txt");
		file("sub/deeper/b.txt");
		// Nested directories such as sub/deeper must go as well, while dir itself stays.
		assertTrue(FileUtils.cleanDir(dir.toString()));
		assertTrue(dir.toFile().isDirectory());
		assertEquals(0, dir.toFile().list().length);
	}
	
	@Test
	void cleanDirFilesDeletesOnlyTheFilesDirectlyInIt() throws IOException {
		File top = file("a.txt");
		File nested = file("sub/b.txt");
		// Only a.txt is removed; sub/b.txt survives because it is one level down.
		assertTrue(FileUtils.cleanDirFiles(dir.toString()));
		assertFalse(top.exists());
		assertTrue(nested.exists());
	}
	
	@Test
	void concatPathsJoinsWithOneSlash() {
		assertEquals("a/b", FileUtils.concatPaths("a", "b"));
	}
	
	@Test
	void concatPathsRules() {
		// Trailing separators of the first part and leading ones of the second, slashes and
		// backslashes mixed, collapse to one slash.
		assertEquals("a/b", FileUtils.concatPaths("a/\\/", "\\//b"));
		// A blank first part yields the second part unchanged.
		assertEquals("/b", FileUtils.concatPaths("  ", "/b"));
		assertThrows(NullPointerException.class, () -> FileUtils.concatPaths(null, "b"));
		assertThrows(NullPointerException.class, () -> FileUtils.concatPaths("a", null));
	}
	
	@Test
	void copyMakesMissingDirectoriesAndCopiesMoreThanOneBuffer() throws IOException {
		// 2 * 65536 + 7 = 131079 bytes; the prime period 251 does not divide 65536, so a block
		// copied to the wrong offset would show different bytes.
		byte[] content = new byte[(1 << 16) * 2 + 7];
		for (int i = 0; i < content.length; i++) {
			content[i] = (byte) (i % 251);
		}
		File src = Files.write(dir.resolve("src.bin"), content).toFile();
		File dst = dir.resolve("x/y/dst.bin").toFile();
		FileUtils.copy(src, dst);
		assertArrayEquals(content, Files.readAllBytes(dst.toPath()));
	}
	
	@Test
	void deleteRemovesAWholeTreeButNotWhatALinkInItPointsTo() throws IOException {
		file("tree/a.txt");
		file("tree/sub/b.txt");
		File outside = file("outside/keep.txt");
		// The link in tree points at outside; deleting tree must remove the link, not what it
		// points to.
		Files.createSymbolicLink(dir.resolve("tree/link"), outside.getParentFile().toPath());
		File tree = dir.resolve("tree").toFile();
		assertTrue(FileUtils.delete(tree.getPath()));
		assertFalse(tree.exists());
		assertTrue(outside.exists());
	}
	
	@Test
	void getDirFileListListsFilesAllByFilterAndByEnding() throws IOException {
		file("a.txt");
		file("b.log");
		file("sub/c.txt");
		File parent = dir.toFile();
		assertEquals(new HashSet<String>(Arrays.asList("a.txt", "b.log")), names(FileUtils.getDirFileList(parent, false)));
		assertEquals(new HashSet<String>(Arrays.asList("a.txt", "b.log", "c.txt")),
			names(FileUtils.getDirFileList(parent, true)));
		// The filter drops a.txt, and recursion still reaches sub/c.txt.
		assertEquals(new HashSet<String>(Arrays.asList("b.log", "c.txt")),
			names(FileUtils.getDirFileList(parent, f -> !f.getName().startsWith("a"), true)));
		assertEquals(new HashSet<String>(Arrays.asList("a.txt")), names(FileUtils.getDirFileList(parent, ".txt", false)));
		assertEquals(new HashSet<String>(Arrays.asList("a.txt", "c.txt")),
			names(FileUtils.getDirFileList(parent, ".txt", true)));
		// Stands for a directory that the process cannot read (tests may run as root, who reads all).
		File unreadable = new File(parent.getPath()) {
			@Override
			public File[] listFiles(FileFilter filter) {
				// listFiles returns null when a directory cannot be listed; getDirFileList must
				// then give an empty list instead of throwing.
				return null;
			}
		};
		assertTrue(FileUtils.getDirFileList(unreadable, true).isEmpty());
	}
	
	@Test
	void pathThatIsNotADirectoryGivesEmptyListAndFalse() throws IOException {
		File notADirectory = file("a.txt");
		assertTrue(FileUtils.getDirFileList(notADirectory, true).isEmpty());
		// A regular file is not a directory, so both clean methods return false.
		assertFalse(FileUtils.cleanDir(notADirectory.getPath()));
		assertFalse(FileUtils.cleanDirFiles(notADirectory.getPath()));
	}
	
}
