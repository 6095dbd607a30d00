package epcs.util;

import java.io.Serializable;

/**
 *File Header class consisits of file type and version number information
 *These details are used by any model requiring this information in its data file.
 */
public class FileHeader implements Serializable{

	/**
	 * This fixed serial id keeps previously saved headers readable, so change it only when the
	 * stored form changes.
	 */
	public static final long serialVersionUID = -1307795172754020280L;

	private String m_strFileType;
	private float m_fVersionNumber;

	/**
	 *Constructor to create a object with default data
	 *file type :	NULL ;
	 *version No: 	0.0
	 */
   	public FileHeader()
   	{
     	// The default type is the literal text NULL, not a null reference.
     	m_strFileType = "NULL";
     	m_fVersionNumber = (float) 0.0;
   	}

   	/**
	 *Constructor to create a object with the given file type
	 *@param strType type of the file to be set
	 *the version number is left at 0.0
	 */
	public FileHeader(String strType)
	{
     	// The version stays at the float default of 0.0.
     	m_strFileType = strType;
   	}

   	/**
	 *Get the file type information
	 */
   	public String getFileType()
   	{
     	return m_strFileType;
   	}

   	/**
	 *Get the version number of the file
	 */
   	public float getVersionNumber()
   	{
     	return m_fVersionNumber;
   	}

   	/**
	 *Set the file type
	 */
   	public void setFileType(String strType)
   	{
     	m_strFileType = strType;
   	}

   	/**
	 *Set the version Number
	 */
   	public void setVersionNumber(float fVersion)
   	{
     	m_fVersionNumber = fVersion;
   	}
}
