package epcs.common;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that knows a file's suffix. By itself it accepts only directories, so a
 * chooser can still browse; subclasses add the files they want.
 */
public abstract class SuffixAwareFilter extends FileFilter {

	public boolean accept(File f) {
		// Directories are always accepted so the chooser can still be browsed. Subclasses add
		// their own files on top.
		return f.isDirectory();
	}

	/**
	 * The text after the last dot of the file name, in lower case, or null when there is none.
	 */
	public String getSuffix(File f) {
		String strName = f.getName();
		int nDot = strName.lastIndexOf('.');
		// "run.TMS" gives "tms". "README" and "run." give null. ".bch" gives "bch".
		if (nDot < 0 || nDot == strName.length() - 1)
			return null;
		return strName.substring(nDot + 1).toLowerCase();
	}
}
