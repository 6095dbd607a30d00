package epcs.util;

/**
 *All exception occurred in loading or unloading a data file is thrown
 *This usually is the Header Mis matching exception
 */
public class FileException extends Exception{

		private String m_strError;

		/**
	 	 *	Constructor for creating the Exception object
	 	 *	Details of Mismatch will be displayed
	 	 */
	  	public FileException(FileHeader fileHeader)
	  	{
			// Builds the message from the header's type and version. For example, type LOG with
			// version 2.0 reads "Header Mismatching; File Type =LOG & File Version = 2.0" followed
			// by a blank line.
			StringBuffer strBuffer = new StringBuffer("Header Mismatching; File Type =");
			strBuffer.append(fileHeader.getFileType());
			strBuffer.append(" & File Version = ");
			Float floatObject = new Float(fileHeader.getVersionNumber());
			strBuffer.append(floatObject.toString());
			strBuffer.append("\n\n");
			m_strError = new String(strBuffer);
		}

	 	/**
	 	 *	Constructor for creating the Exception object
	 	 *	@param strError the exception message to be passed to exception object
	 	 */
	 	public FileException(String strError)
	 	{
		 	// The given text is returned unchanged by both getError and toString.
		 	m_strError = strError;
		}
	 	/**
	 	 *	method for getting the error string
	 	 */
	 	public String getError()
	 	{
			return m_strError;
		}

		/**
		 *	method for getting the error details to be sent to
		 *	exception handlers
		 */
		public String toString()
		{
			return m_strError;
		}
}
