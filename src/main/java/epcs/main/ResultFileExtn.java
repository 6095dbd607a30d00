/*
 * Swing file-chooser filter that shows directories and result files with the .rms extension,
 * matched case-insensitively.
 */
package epcs.main;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/*****************************************************************************
 * Filters the result file extensions. 
 * RETURNS -accepts directories and .rms files only
 *****************************************************************************/

class ResultFileExtn extends FileFilter
{
	@Override
	public boolean accept(File fileName)
	{

		if(fileName.isDirectory())
			return true;

		String name = fileName.getName().toLowerCase();

		// The length check rejects a file named just ".rms"; "RUN.RMS" passes because the name is
		// lowercased first.
		if((name.length()>4) && name.endsWith(".rms"))
			return true;

		return false;
	}

	@Override
	public String getDescription()
	{
		return "RMS Files[*.rms]";
	}

	public boolean getExtension()
	{
		return true;
	}
};
