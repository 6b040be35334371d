// Stand-in for the maker's library: file helpers.
package ext.base.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BcFileUtil {

	public static String getBaseName(File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		return dot < 0 ? name : name.substring(0, dot);
	}

	/** @return the extension without the dot, "" when there is none */
	public static String getExtention(File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1);
	}

	public static String createFileName(String baseName, String extention) {
		return baseName + "." + extention;
	}

	public static String create_yyyyMMdd_HHmmssSSS() {
		return new SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(new Date());
	}

	/** Renames the file, replacing an existing target; throws when it cannot. */
	public static void rename(File from, File to) throws IOException {
		Files.move(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	public static boolean deleteFile(File file) {
		return file.delete();
	}

	/** Copies the file, keeping its last-modified time. */
	public static void copyFile(File from, File to, int bufferSize) throws IOException {
		try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
			byte[] buffer = new byte[bufferSize];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		}
		to.setLastModified(from.lastModified());
	}

	public static boolean isSameSizeAndLastModified(File file1, File file2) {
		return file1.length() == file2.length() && file1.lastModified() == file2.lastModified();
	}
}
