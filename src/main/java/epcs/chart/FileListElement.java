/*
 * Describes one entry of a file list for display and turns a raw permission code into a readable
 * label.
 */
package epcs.chart;

public class FileListElement {

	/** The file id. */
	private int m_nFileId;
	
	/** The file name. */
	private String m_strFileName;
	
	/** The file size. */
	private String m_strFileSize;
	
	/** The file date. */
	private String m_strFileDate;
	
	/** The Permission. */
	private String m_strPermission;
	
	public FileListElement(int nFileId, String strFileName,String strFileSize,String strFileDate,String strPermission){
		m_nFileId = nFileId;
		m_strFileName = strFileName;
		m_strFileSize = strFileSize;
		// Only the first 19 characters are kept, so a date string shorter than that throws
		// StringIndexOutOfBoundsException.
		m_strFileDate = strFileDate.substring(0, 19);
		// Case is ignored. Any other code, such as x or an empty string, becomes No permission.
		if(strPermission.equalsIgnoreCase("w"))
		{
			m_strPermission = "Read Write";
		}
		else if(strPermission.equalsIgnoreCase("r"))
		{
			m_strPermission	= "Read Only";	
		}	
		else
		{
		    m_strPermission = "No permission";
		}	
	}
	
	/**
	 * An entry built from a name alone gets id 1, a blank size and date, and Read Only.
	 */
	public FileListElement(String strFilefullname) 
	{
		m_strFileName = strFilefullname;
		m_nFileId = 1;
		m_strFileSize = " ";
		m_strFileDate = " ";
		m_strPermission	= "Read Only";
	}

	public String getFileDate() {
		return m_strFileDate;
	}

	public int getFileId() {
		return m_nFileId;
	}

	public String getFileName() {
		return m_strFileName;
	}

	public String getFilePermission() {
		return m_strPermission;
	}

	public String getFileSize() {
		return m_strFileSize;
	}
}
