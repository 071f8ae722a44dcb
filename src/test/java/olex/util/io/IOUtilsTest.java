/*
 * Checks the reading and writing of text by IOUtils through files and streams, with named
 * encodings and the system default. Written files are compared as raw bytes, so the encoding
 * actually used shows. Other tests pin the argument rules: null arguments throw
 * NullPointerException. An unknown encoding name, a zero buffer size or a directory as the file to
 * write throw IllegalArgumentException.
 */
package olex.util.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tests of {@link IOUtils}. Non-ASCII content is written and read in a named encoding; the system default forms are
 * given ASCII content, which every default encoding keeps.
 */
class IOUtilsTest {
	
	/**
	 * ü and ß fit in ISO-8859-1 but č does not, so this text needs a Unicode encoding to survive.
	 */
	private static final String TEXT = "Grüße, čaj";
	
	@TempDir
	Path dir;
	
	/**
	 * ISO-8859-1 turns each char below 256 into exactly one byte, so the stream holds the given
	 * chars unchanged.
	 */
	private static InputStream stream(String content) {
		return new ByteArrayInputStream(content.getBytes(StandardCharsets.ISO_8859_1));
	}
	
	@Test
	void writeContentToFileOverwritesAppendsAndMakesParentDirectories() throws IOException {
		// Directories a and b do not exist yet; the first write must create them.
		File file = dir.resolve("a/b/out.txt").toFile();
		IOUtils.writeContentToFile(file, "old", "UTF-8", false);
		IOUtils.writeContentToFile(file, TEXT, "UTF-8", false);
		// Default-encoding form with append true; the ASCII "!" is one byte in any default, so the
		// bytes stay UTF-8 throughout.
		IOUtils.writeContentToFile(file.getPath(), "!", true);
		assertArrayEquals((TEXT + "!").getBytes(StandardCharsets.UTF_8), Files.readAllBytes(file.toPath()));
		// Overwriting replaces everything; in ISO-8859-1 ñ is the single byte 0xF1, where UTF-8
		// would give two.
		IOUtils.writeContentToFile(file.getPath(), "ñ", "ISO-8859-1", false);
		assertArrayEquals(new byte[] { (byte) 0xF1 }, Files.readAllBytes(file.toPath()));
	}
	
	@Test
	void readContentFromFileDecodesTheNamedEncoding() throws IOException {
		Path utf8 = Files.write(dir.resolve("utf8.txt"), (TEXT + "\n").getBytes(StandardCharsets.UTF_8));
		Path latin1 = Files.write(dir.resolve("latin1.txt"), "Grüße".getBytes(StandardCharsets.ISO_8859_1));
		assertEquals(TEXT + "\n", IOUtils.readContentFromFile(utf8.toFile(), "UTF-8"));
		assertEquals("Grüße", IOUtils.readContentFromFile(latin1.toString(), "ISO-8859-1"));
		Path ascii = Files.write(dir.resolve("ascii.txt"), "plain\n".getBytes(StandardCharsets.US_ASCII));
		// The default-encoding form, given ASCII so any default decodes it the same.
		assertEquals("plain\n", IOUtils.readContentFromFile(ascii.toString()));
	}
	
	@Test
	void readStringsFromFileDropsLineBreaks() throws IOException {
		// Mixed \n and \r\n breaks; the trailing \n must not add an empty last element.
		Path file = Files.write(dir.resolve("lines.txt"), "grün\nzwei\r\ndrei\n".getBytes(StandardCharsets.UTF_8));
		assertEquals(Arrays.asList("grün", "zwei", "drei"), IOUtils.readStringsFromFile(file.toFile(), "UTF-8"));
		// The last line has no break and is still returned.
		Path ascii = Files.write(dir.resolve("ascii.txt"), "one\r\ntwo".getBytes(StandardCharsets.US_ASCII));
		assertEquals(Arrays.asList("one", "two"), IOUtils.readStringsFromFile(ascii.toString()));
	}
	
	@Test
	void readContentFromStreamReadsItWhole() throws IOException {
		// Buffer size 1, the smallest accepted, still must read the whole stream.
		assertEquals("Grüße", IOUtils.readContentFromStream(stream("Grüße"), "ISO-8859-1", 1));
		assertEquals("plain", IOUtils.readContentFromStream(stream("plain")));
	}
	
	@Test
	void writeContentToStreamEncodesTheContent() throws IOException {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		IOUtils.writeContentToStream(os, TEXT, "UTF-8");
		assertArrayEquals(TEXT.getBytes(StandardCharsets.UTF_8), os.toByteArray());
	}
	
	@Test
	void nullArgumentsThrowNullPointerException() {
		File file = dir.resolve("f.txt").toFile();
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		assertThrows(NullPointerException.class, () -> IOUtils.readContentFromFile((File) null, "UTF-8"));
		assertThrows(NullPointerException.class, () -> IOUtils.readContentFromFile((String) null, "UTF-8"));
		assertThrows(NullPointerException.class, () -> IOUtils.readContentFromStream(null, "UTF-8"));
		assertThrows(NullPointerException.class, () -> IOUtils.readContentFromStream(stream("x"), (String) null));
		assertThrows(NullPointerException.class, () -> IOUtils.readStringsFromFile((File) null, "UTF-8"));
		assertThrows(NullPointerException.class, () -> IOUtils.readStringsFromFile((String) null, "UTF-8"));
		assertThrows(NullPointerException.class, () -> IOUtils.readStringsFromFile(file, null));
		assertThrows(NullPointerException.class, () -> IOUtils.writeContentToFile((File) null, "x", "UTF-8", false));
		assertThrows(NullPointerException.class, () -> IOUtils.writeContentToFile((String) null, "x", "UTF-8", false));
		assertThrows(NullPointerException.class, () -> IOUtils.writeContentToStream(null, "x", "UTF-8"));
		assertThrows(NullPointerException.class, () -> IOUtils.writeContentToStream(os, "x", (String) null));
		assertThrows(NullPointerException.class, () -> IOUtils.writeContentToStream(os, null, "UTF-8"));
	}
	
	@Test
	void badEncodingBufferSizeOrTargetThrowIllegalArgumentException() {
		File file = dir.resolve("f.txt").toFile();
		// An unknown encoding name surfaces as IllegalArgumentException, whether reading a stream
		// or a file.
		assertThrows(IllegalArgumentException.class, () -> IOUtils.readContentFromStream(stream("x"), "no-such-encoding"));
		assertThrows(IllegalArgumentException.class, () -> IOUtils.readStringsFromFile(file, "no-such-encoding"));
		// A buffer size of 0 is rejected.
		assertThrows(IllegalArgumentException.class, () -> IOUtils.readContentFromStream(stream("x"), "UTF-8", 0));
		// Writing to a path that is a directory is rejected.
		assertThrows(IllegalArgumentException.class,
			() -> IOUtils.writeContentToFile(dir.toFile(), "x", "UTF-8", false));
	}
	
}
