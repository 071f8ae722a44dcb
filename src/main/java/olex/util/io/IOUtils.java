package olex.util.io;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.LinkedList;
import java.util.List;

/**
 * Utility method class holding I/O related functions.
 * 
 */
public class IOUtils {
	/**
	 * 1 << 16 is 65536 characters for readers and writers.
	 */
	private static final int DEFAULT_BUFFER_SIZE = 1 << 16;
	
	/**
	 * Reads file content. File content is treated as a set of characters encoded with system default encoding. 
	 * 
	 * @param file File to read. Can not be <code>null</code>.
	 * @return File content as a <code>String</code>.
	 * @throws IOException If I/O error occurs.
	 */
	public static String readContentFromFile(File file) throws IOException {
		// "file.encoding" is read on every call, so a change of the property affects later calls.
		String encoding = System.getProperty("file.encoding");
		return readContentFromFile(file, encoding);
	}
	
	/**
	 * Reads file content. File content is treated as a set of characters that are coded according to a given
	 * encoding.
	 * 
	 * @param file File to read. Can not be <code>null</code>.
	 * @param encoding Encoding that was used to encode file content. It must be available on this system and must be
	 *            equal to the encoding name that was used to encode file content.
	 * @return File content as a <code>String</code>.
	 * @throws IOException If I/O error occurs.
	 */
	public static String readContentFromFile(File file, String encoding) throws IOException {
		if (file == null) {
			throw new NullPointerException("Argument < file> can not be null.");
		}
		// The stream is closed here too, as an invalid encoding or a read error throws before
		// readContentFromStream reaches its close.
		FileInputStream fis = new FileInputStream(file);
		try {
			return readContentFromStream(fis, encoding);
		} finally {
			fis.close();
		}
	}
	
	/**
	 * Reads file content. File content is treated as a set of characters encoded with system default encoding. 
	 * 
	 * @param path File path. Can not be <code>null</code>.
	 * @return File content as a <code>String</code>.
	 * @throws IOException If I/O error occurs.
	 */
	public static String readContentFromFile(String path) throws IOException {
		String encoding = System.getProperty("file.encoding");
		return readContentFromFile(path, encoding);
	}
	
	/**
	 * Reads file content. File content is treated as a set of characters that are coded according to a given
	 * encoding.
	 * 
	 * @param path Path of the file to read. Can not be <code>null</code> or empty String.
	 * @param encoding Encoding that was used to encode file content. It must be available on this system and must be
	 *            equal to the encoding name that was used to encode file content.
	 * @return File content as a <code>String</code>.
	 * @throws IOException If I/O error occurs.
	 */
	public static String readContentFromFile(String path, String encoding) throws IOException {
		if (path == null) {
			throw new NullPointerException("Argument <path> can not be null.");
		}
		File file = new File(path);
		return readContentFromFile(file, encoding);
	}
	
	/**
	 * Reads file content from an <code>InputStream</code>. File content is treated as a set of characters encoded with
	 * system default encoding. 
	 * 
	 * @param is Input stream to read from. Can not be <code>null</code>.
	 * @return File content as a <code>String</code>.
	 * @throws IOException If I/O error occurs.
	 */
	public static String readContentFromStream(InputStream is) throws IOException {
		String encoding = System.getProperty("file.encoding");
		return readContentFromStream(is, encoding, DEFAULT_BUFFER_SIZE);
	}
	
	/**
	 * Reads file content from an <code>InputStream</code>. File content is treated as a set of characters encoded with
	 * system default encoding. 
	 * 
	 * @param is Input stream to read from. Can not be <code>null</code>.
	 * @param bufferSize Size of the buffer to be used. Must be greater than 0 . 
	 * @return File content as a <code>String</code>.
	 * @throws IOException If I/O error occurs.
	 */
	public static String readContentFromStream(InputStream is, int bufferSize) throws IOException {
		String encoding = System.getProperty("file.encoding");
		return readContentFromStream(is, encoding, bufferSize);
	}
	
	/**
	 * Reads file content from an <code>InputStream</code>. File content is treated as a set of characters that are
	 * coded according to a given encoding.
	 * 
	 * @param is Input stream to read from. Can not be <code>null</code>.
	 * @param encoding Encoding that was used to encode file content. It must be available on this system and must be
	 *            equal to the encoding name that was used to encode file content.
	 * @return File content as a <code>String</code>.
	 * @throws IOException If I/O error occurs.
	 */
	public static String readContentFromStream(InputStream is, String encoding) throws IOException {
		return readContentFromStream(is, encoding, DEFAULT_BUFFER_SIZE);
	}
	
	/**
	 * Reads file content from an <code>InputStream</code>. File content is treated as a set of characters that are
	 * coded according to a given encoding.
	 * 
	 * @param is Input stream to read from. Can not be <code>null</code>.
	 * @param encoding Encoding that was used to encode file content. It must be available on this system and must be
	 *            equal to the encoding name that was used to encode file content.
	 * @param bufferSize Size of the buffer to be used. Must be greater than 0 . 
	 * @return File content as a <code>String</code>.
	 * @throws IOException If I/O error occurs.
	 */
	public static String readContentFromStream(InputStream is, String encoding, int bufferSize) throws IOException {
		// Arguments are checked before any reading, so a bad argument leaves the caller's stream
		// open.
		if (encoding == null) {
			throw new NullPointerException("Argument <encoding> can not be null.");
		}
		if (is == null) {
			throw new NullPointerException("Argument <is> can not be null.");
		}
		if (bufferSize <= 0) {
			throw new IllegalArgumentException("Illegal value of argument <bufferSize>. " +
				"Permitted value is [bufferSize > 0].");
		}
		// Charset.isSupported throws IllegalCharsetNameException for a syntactically illegal name
		// rather than returning false.
		if (!Charset.isSupported(encoding)) {
			throw new IllegalArgumentException("Illegal value of argument <encoding>. " +
				"Unable do determine encoding [" + encoding + "]");
		}
		StringBuilder sb = new StringBuilder();
		// Malformed input is replaced with the replacement character by InputStreamReader rather
		// than raising an error.
		BufferedReader br = new BufferedReader(new InputStreamReader(is, encoding), bufferSize);
		int c = -1;
		// Reads one char at a time; the BufferedReader keeps this from hitting the stream per
		// char.
		while ((c = br.read()) != -1) {
			sb.append((char) c);
		}
		// Closes the caller's stream too; an exception while reading skips this close.
		br.close();
		return sb.toString();
	}
	
	/**
	 * Reads file lines from the specified file. Each line is returned as a list of characters coded according to 
	 * system default encoding. 
	 * 
	 * @param file File to be read. Can not be <code>null</code> and must specify an existing file.
	 * @return File lines as list of <code>String</code>s.
	 * @throws IOException If I/O error occurs.
	 */
	public static List<String> readStringsFromFile(File file) throws IOException {
		String encoding = System.getProperty("file.encoding");
		return readStringsFromFile(file, encoding);
	}

	/**
	 * Reads file lines from the specified file. Each line is returned as a list of characters that are
	 * coded according to a given encoding.
	 * 
	 * @param file File to be read. Can not be <code>null</code> and must specify an existing file.
	 * @param encoding Encoding that was used to encode file content. It must be available on this system and must be
	 *            equal to the encoding name that was used to encode file content.
	 * @return File lines as list of <code>String</code>s.
	 * @throws IOException If I/O error occurs.
	 */
	public static List<String> readStringsFromFile(File file, String encoding) throws IOException {
		if (file == null) {
			throw new NullPointerException("Argument < file> can not be null.");
		}
		if (encoding == null) {
			throw new NullPointerException("Argument <encoding> can not be null.");
		}
		if (!Charset.isSupported(encoding)) {
			throw new IllegalArgumentException("Illegal value of argument <encoding>. " +
				"Unable do determine encoding [" + encoding + "]");
		}
		// Opened after all argument checks, so bad arguments never leave a file handle open.
		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), encoding),
			DEFAULT_BUFFER_SIZE);
		List<String> stringList = new LinkedList<String>();
		String line;
		try {
			// readLine strips \n, \r or \r\n; a trailing line break does not add an empty last
			// element.
			while ((line = br.readLine()) != null) {
				stringList.add(line);
			}
		} finally {
			br.close();
		}
		return stringList;
	}
	
	/**
	 * Reads file lines from the specified file <code><path></code>. Each line is returned as a list of characters coded
	 * according to system default encoding.
	 * 
	 * @param path File to be read. Can not be <code>null</code>, an empty string <code>""</code> , or a string 
	 *            consisting of invalid path characters.
	 * @return File lines as list of <code>String</code>s.
	 * @throws IOException If I/O error occurs.
	 */
	public static List<String> readStringsFromFile(String path) throws IOException {
		String encoding = System.getProperty("file.encoding");
		return readStringsFromFile(path, encoding);
	}
	
	/**
	 * Reads file lines from the specified file <code><path></code>. File content is treated as a set of characters that
	 * are coded according to a given encoding.
	 * 
	 * @param path Path of the file to read. Can not be <code>null</code>, an empty string <code>""</code> , or a string 
	 *            consisting of invalid path characters.
	 * @param encoding Encoding that was used to encode file content. It must be available on this system and must be
	 *            equal to the encoding name that was used to encode file content.
	 * @return File lines as list of <code>String</code>s.
	 * @throws IOException If I/O error occurs.
	 */
	public static List<String> readStringsFromFile(String path, String encoding) throws IOException {
		if (path == null) {
			throw new NullPointerException("Argument <path> can not be null.");
		}
		File file = new File(path);
		return readStringsFromFile(file, encoding);
	}
	
	/**
	 * Writes the specified <code>content</code> to the given <code>file</code>. Content is written using system
	 * default encoding.
	 * 
	 * @param file File to write to. Can not be <code>null</code>> or a directory.
	 * @param content Content to be written to the given file.
	 * @param append Boolean value that specifies if content will be appended to the existing file content or file
	 *            should be overwritten by the new content.
	 * @throws IOException If I/O error occurs.
	 */
	public static void writeContentToFile(File file, String content, boolean append) throws IOException {
		String encoding = System.getProperty("file.encoding");
		writeContentToFile(file, content, encoding, append);
	}
	
	/**
	 * Writes the specified <code>content</code> to the given <code>file</code>. Content is written using the specified
	 * encoding.
	 * 
	 * @param file File to write to. Can not be <code>null</code>> or a directory.
	 * @param content Content to be written to the given file.
	 * @param encoding Encoding to be used to encode given content. It must be available on this system.
	 * @param append Append Boolean value that specifies if content will be appended to the existing file content or
	 *            file should be overwritten by the new content.
	 * @throws IOException If I/O error occurs.
	 */
	public static void writeContentToFile(File file, String content, String encoding, boolean append) throws IOException {
		if (file == null) {
			throw new NullPointerException("Argument < file> can not be null.");
		}
		// A missing file passes this check and is created by the output stream.
		if (file.isDirectory()) {
			throw new IllegalArgumentException("Illegal value of argument < file>. Cannot write to directory.");
		}
		
		File parentDir = file.getParentFile();
		// The mkdirs failure is only reported when the directory still does not exist afterwards.
		if (parentDir != null && !parentDir.exists() && !parentDir.mkdirs()) {
			throw new IllegalArgumentException("Illegal value of argument < file>. Unable to create file " +
				"[" + file.getAbsolutePath() + "]");
		}
		
		// Checked before the file is opened, as with append false opening truncates its content.
		if (encoding == null) {
			throw new NullPointerException("Argument <encoding> can not be null.");
		}
		if (content == null) {
			throw new NullPointerException("Argument <content> can not be null.");
		}
		if (!Charset.isSupported(encoding)) {
			throw new UnsupportedEncodingException(encoding);
		}
		FileOutputStream fos = new FileOutputStream(file, append);
		try {
			writeContentToStream(fos, content, encoding);
		} finally {
			fos.close();
		}
	}
	
	/**
	 * Writes the specified <code>content</code> to the given <code>file</code> denoted by the specified 
	 * <code>path</code>. Content is written using the system default encoding.
	 * 
	 * @param path Path of the file to write to. Can not be <code>null</code> > or an empty string <code>""</code> or 
	 *            a string consisting of invalid path characters or a directory. 
	 * @param content Content to be written to the given file.
	 * @param append Append Boolean value that specifies if content will be appended to the existing file content or
	 *            file should be overwritten by the new content.
	 * @throws IOException If I/O error occurs.
	 */
	public static void writeContentToFile(String path, String content, boolean append) throws IOException {
		String encoding = System.getProperty("file.encoding");
		writeContentToFile(path, content, encoding, append);
	}
	
	/**
	 * Writes the specified <code>content</code> to the given <code>file</code> denoted by the specified 
	 * <code>path</code>. Content is written using the specified encoding.
	 * 
	 * @param path Path of the file to write to. Can not be <code>null</code> > or an empty string <code>""</code> or 
	 *            a string consisting of invalid path characters or a directory.
	 * @param content Content to be written to the given file.
	 * @param encoding Encoding to be used to encode given content. It must be available on this system.
	 * @param append Append Boolean value that specifies if content will be appended to the existing file content or
	 *            file should be overwritten by the new content.
	 * @throws IOException If I/O error occurs.
	 */
	public static void writeContentToFile(String path, String content, String encoding, boolean append) throws IOException {
		if (path == null) {
			throw new NullPointerException("Argument <path> can not be null.");
		}
		File file = new File(path);
		// Empty path becomes a File with no parent, so no directory creation is attempted.
		writeContentToFile(file, content, encoding, append);
	}
	
	/**
	 * Write content to the given <code>OutputStream</code> using system default encoding.
	 * 
	 * @param os Stream to be written to. Can not be <code>null</code>. 
	 * @param content Content to be written. Can not be null.
	 * @throws IOException If an I/O error occurs.
	 */
	public static void writeContentToStream(OutputStream os, String content) throws IOException {
		String encoding = System.getProperty("file.encoding");
		writeContentToStream(os, content, encoding, DEFAULT_BUFFER_SIZE);
	}
	
	/**
	 * Write content to the given <code>OutputStream</code> using system default encoding.
	 * 
	 * @param os Stream to be written to. Can not be <code>null</code>. 
	 * @param content Content to be written. Can not be null.
	 * @param bufferSize The size of the buffer to be used. 
	 * @throws IOException If an I/O error occurs.
	 */
	public static void writeContentToStream(OutputStream os, String content, int bufferSize) throws IOException {
		String encoding = System.getProperty("file.encoding");
		writeContentToStream(os, content, encoding, bufferSize);
	}
	
	/**
	 * Write content to the given <code>OutputStream</code> using the specified encoding.
	 * 
	 * @param os Stream to be written to. Can not be <code>null</code>. 
	 * @param content Content to be written. Can not be null.
	 * @param encoding Encoding to be used. It must be available on this system.
	 * @throws IOException If an I/O error occurs.
	 */
	public static void writeContentToStream(OutputStream os, String content, String encoding) throws IOException {
		writeContentToStream(os, content, encoding, DEFAULT_BUFFER_SIZE);
	}
	
	/**
	 * Write content to the given <code>OutputStream</code> using the specified encoding.
	 * 
	 * @param os Stream to be written to. Can not be <code>null</code>. 
	 * @param content Content to be written. Can not be null.
	 * @param encoding Encoding to be used. It must be available on this system.
	 * @param bufferSize The size of the buffer to be used. 
	 * @throws IOException If an I/O error occurs.
	 */
	public static void writeContentToStream(OutputStream os, String content, String encoding, int bufferSize)
		throws IOException {
		
		// Checks precede wrapping, so on a null argument the stream is left open.
		if (os == null) {
			throw new NullPointerException("Argument <os> can not be null.");
		}
		if (encoding == null) {
			throw new NullPointerException("Argument <encoding> can not be null.");
		}
		if (content == null) {
			throw new NullPointerException("Argument <content> can not be null.");
		}
		// An unsupported encoding throws UnsupportedEncodingException here, without closing os.
		BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(os, encoding), bufferSize);
		bw.write(content);
		// close flushes buffered chars and closes os as well; callers cannot write to os
		// afterwards.
		bw.close();
	}
	
}
