package olex.util.io;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedList;
import java.util.List;

/**
 * Utility method class holding file related utilities.
 * 
 */
public class FileUtils {
	
	/**
	 * Removes files and directories in the specified directory.
	 * <p>
	 * Operation will try to delete all files and directories, but there is no guaranty that will succeed deleting all.
	 * 
	 * @param path Directory path. Not <code>null</code>.
	 * @return Result of operation; <code>false</code> if unable to clean directory.
	 */
	public static boolean cleanDir(String path) {
		File file = new File(path);
		if (file.isDirectory()) {
			boolean deleted = true;
			File[] childFiles = file.listFiles();
			// listFiles() returns null on an I/O error; such a directory cannot be cleaned.
			if (childFiles == null) {
				return false;
			}
			for (File childFile : childFiles) {
				// One failed deletion makes the whole result false but the remaining entries are
				// still tried.
				if (!delete(file.getAbsolutePath() + File.separator + childFile.getName())) {
					deleted = false;
				}
			}
			// The directory itself is never removed.
			return deleted;
		}
		return false;
	}
	
	/**
	 * Deletes all files directly in the specified directory. Sub directories are left untouched.
	 * 
	 * @param path Directory path. Not <code>null</code>.
	 * @return Result of operation; <code>false</code> if unable to clean directory.
	 */
	public static boolean cleanDirFiles(String path) {
		File file = new File(path);
		boolean deleted = true;
		if (file.isDirectory()) {
			File[] filelist = file.listFiles();
			// Returns null on an I/O error; such a directory cannot be cleaned.
			if (filelist == null) {
				return false;
			}
			for (int i = 0; i < filelist.length; i++) {
				if (filelist[i].isDirectory() == false) {
					// One failed deletion makes the whole result false but the remaining files are
					// still tried.
					if (!filelist[i].delete()) {
						deleted = false;
					}
				}
			}
			return deleted;
		}
		return false;
	}
	
	/**
	 * Concatenate two paths and returns the resulting path. Two paths are concatenated using '/' as a separator.
	 * If the parent path is blank, the child path is returned.
	 * 
	 * @param parentPath Parent path. Not <code>null</code>.
	 * @param childPath Child path. Not <code>null</code>.
	 * @return Concatenated paths.
	 */
	public static String concatPaths(String parentPath, String childPath) {
		if (parentPath == null || childPath == null) {
			throw new NullPointerException("Null arguments are not allowed");
		}
		// A blank parent, including whitespace only, returns the child path unchanged, without any
		// leading separators removed.
		if (parentPath.trim().length() == 0) {
			return childPath;
		}
		// Strips every trailing slash or backslash so exactly one '/' joins the parts, e.g. "a\\/"
		// and "/b" give "a/b".
		String normalizedParentPath = parentPath.replaceAll("[/\\\\]+$", "");
		// Strips all leading slashes and backslashes from the child; an absolute child path
		// therefore becomes relative to the parent.
		String normalizedChildPath = childPath.replaceAll("^[/\\\\]+", "");
		return normalizedParentPath + "/" + normalizedChildPath;
	}
	
	/**
	 * Copy file <code>src</code> to file <code>dst</code>.
	 * 
	 * @param src Source file path.
	 * @param dst Destination file path.
	 * @throws IOException
	 */
	public static void copy(File src, File dst) throws IOException {
		File parentDir = dst.getParentFile();
		if (parentDir != null && !parentDir.exists()) {
			// The mkdirs result is unchecked; if it fails, opening the output stream below throws.
			parentDir.mkdirs();
		}
		int bufferSize = 1 << 16;
		byte[] buffer = new byte[bufferSize];
		int bytesRead;
		// Both streams are closed by try-with-resources even when read or write fails; dst is
		// truncated before copying starts.
		try (FileInputStream fis = new FileInputStream(src);
				FileOutputStream fos = new FileOutputStream(dst)) {
			// read may return fewer bytes than the buffer holds, so only bytesRead bytes are
			// written each pass.
			while ((bytesRead = fis.read(buffer)) != -1) {
				fos.write(buffer, 0, bytesRead);
			}
		}
	}
	
	/**
	 * Remove file from file system.
	 * 
	 * @param file File. Not <code>null</code>.
	 * @return <code>true</code> if file or directory is deleted; otherwise, <code>false</code>.
	 */
	public static boolean delete(File file) {
		// Children are removed first because File.delete fails on a non-empty directory. A link to a
		// directory is not followed: only the link itself is removed.
		if (file.isDirectory() && !Files.isSymbolicLink(file.toPath())) {
			File[] childFiles = file.listFiles();
			// listFiles() returns null for an unreadable directory; its delete below then fails.
			if (childFiles != null) {
				for (File childFile : childFiles) {
					delete(childFile);
				}
			}
		}
		// Child results are ignored; a child that stays makes this delete return false.
		return file.delete();
	}
	
	/**
	 * Remove file from file system.
	 * 
	 * @param path File path. Not <code>null</code> or empty.
	 * @return <code>true</code> if file or directory is deleted; otherwise, <code>false</code>.
	 */
	public static boolean delete(String path) {
		return delete(new File(path));
	}
	
	/**
	 * Returns file list of the specified directory.
	 * <p>
	 * Resulting list includes all files but only files from sub directories of specified directory, based on the
	 * specified boolean value <code>recursive</code>.
	 * 
	 * @param parentDir Specified directory. Not <code>null</code>.
	 * @param recursive Boolean that specifies if files in sub directories are will be included in resulting list.
	 * @return File list.
	 */
	public static List<File> getDirFileList(File parentDir, boolean recursive) {
		FileFilter fileFilter = new FileFilter() {
			public boolean accept(File pathname) {
				// Accepting directories is needed so getFileList can see and descend into them.
				return true;
			}
		};
		return getDirFileList(parentDir, fileFilter, recursive);
	}
	
	/**
	 * Returns file list of the specified directory based on the specified file filter.
	 * <p>
	 * Resulting list includes only files that are accepted by specified <code>fileFilter</code> and files from sub
	 * directories of specified directory, based on the specified boolean value <code>recursive</code>.
	 * 
	 * @param parentDir Specified directory. Not <code>null</code>.
	 * @param fileFilter Specified file filter. Not <code>null</code>.
	 * @param recursive Boolean that specifies if files in sub directories are will be included in resulting list.
	 * @return File list.
	 */
	public static List<File> getDirFileList(File parentDir, FileFilter fileFilter, boolean recursive) {
		List<File> fileList = new LinkedList<File>();
		// A non-directory or missing parent gives an empty list rather than an exception.
		if (parentDir.isDirectory()) {
			fileList = getFileList(parentDir, fileFilter, recursive);
		}
		return fileList;
	}
	
	/**
	 * Returns file list of the specified directory based on the specified file ending.
	 * <p>
	 * Resulting list includes only files that ends with specified <code>fileNameEnding</code> and files from sub
	 * directories of specified directory, based on the specified boolean value <code>recursive</code>.
	 * 
	 * @param parentDir Specified directory. Not <code>null</code>.
	 * @param fileNameEnding File name ending.
	 * @param recursive Boolean that specifies if files in sub directories are will be included in resulting list.
	 * @return File list.
	 */
	public static List<File> getDirFileList(File parentDir, final String fileNameEnding, final boolean recursive) {
		FileFilter fileFilter = new FileFilter() {
			public boolean accept(File file) {
				// Directories are accepted only when recursing; files in them still face the name
				// test.
				if (file.isDirectory()) {
					return recursive;
				} else {
					// Match is case-sensitive; an empty ending accepts every file.
					return file.getName().endsWith(fileNameEnding);
				}
			}
		};
		return getDirFileList(parentDir, fileFilter, recursive);
	}
	
	/**
	 * Returns file list of the specified directory based on the specified file filter and a recursive option.
	 * 
	 * @param parentDir Specified directory. Not <code>null</code>.
	 * @param fileFilter Specified file filter. Not <code>null</code>.
	 * @param recursive Boolean that specifies if files in sub directories are will be included in resulting list.
	 * @return File list.
	 */
	private static List<File> getFileList(File parentDir, FileFilter fileFilter, boolean recursive) {
		List<File> fileList = new LinkedList<File>();
		// The filter is applied at every level, so a filter that rejects directories also stops
		// recursion.
		File[] files = parentDir.listFiles(fileFilter);
		// listFiles returns null for a directory that cannot be read; its files are left out.
		if (files == null) {
			return fileList;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				if (recursive) {
					// Depth-first: a subdirectory's files are added where the subdirectory appears
					// in the listing; directories themselves never enter the list.
					fileList.addAll(getFileList(file, fileFilter, recursive));
				}
			} else {
				fileList.add(file);
			}
		}
		return fileList;
	}
	
}
