package epcs.util;

import epcs.common.AppProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Date;

/**
 *This class provides generic method to logging errors, excepstion and so on to a log file
 */
public class LogObject{

	/** Specifies whether any logging error is occurred*/
	private static boolean m_bLoggingError = false;
	/** Path of the log file */
	private static String m_logPath;
	/** Log file*/
	private static File m_file;
	/** Output stream of the log file*/
	private static OutputStream m_outputStream;

	/**
	 * Write the general header to the log file
	 */
	public static void header() {
		String strHeader = "\t Programmable Test Environment for Telecommunication Systems- Application Log\n\n";
	    try {
	    	// The first failure in any logging method shows one error dialog; after that, logging
	    	// failures are not reported for the rest of the run.
	    	m_outputStream.write( strHeader.getBytes() );
	    } catch ( Exception e ) {
	    	if ( !m_bLoggingError ) {
				MessageToUser.show('E',"[LogObject.header()]Error in logging");
				m_bLoggingError = true;
			}
	  	}
	}

	/**
	 * Logs the passed string along with the information about
	 * the passed object like name of the class,time, etc
	 *
	 * @param object -  Object to be logged
	 * @param strMsg - Message to be added
	 */
  	public static synchronized void log( Object object, String strMsg ) {
  		//start the log
	    startLog();
	    //create the date and time stamp
	    Date date = new Date();
	    //Prepares the string to be stored
	    StringBuffer m_stringBuffer = new StringBuffer();
	    // Each entry shows the date, the caller's class name and the time in milliseconds before
	    // the message.
	    m_stringBuffer.append( "\n[TRACE LOG ]:" ).append('\n').append(date).append('\n').append("[" + object.getClass().getName()+"]")
	                  .append( ": Time = "+System.currentTimeMillis() ).append( '\n' ).append( strMsg ).append( '\n' );
	    //converted to saving format
	    String s = new String( m_stringBuffer );
	    //writes the string to the log file
	    try {
	    	if ( AppProperties.LOG_CONSOLE_DISPLAY ) {
	    		System.out.println( s );
	    	}
		    // startLog opens a new stream on every call, so each entry is written through a
		    // freshly opened file stream.
		    m_outputStream.write( s.getBytes() );
	    } catch ( Exception e ) {
	    	if ( !m_bLoggingError ) {
				MessageToUser.show('E',"[LogObject.logInfo()]Error in logging");
				m_bLoggingError = true;
			}
	  	}
    }

   /**
    * Writes the error message to the log file with details like date,time,etc.
    *
    * @param ex - Exception message to be displayed
    */
  	public static synchronized void logError( Exception ex ) {

	    startLog();
	    Date date = new Date();
	    StringBuffer m_stringBuffer = new StringBuffer();
        m_stringBuffer.append( "\n[Exception]:" ).append( '\n' ).append( date )
					  .append( '\n' );
	    String s = new String( m_stringBuffer );
	    if ( AppProperties.LOG_CONSOLE_DISPLAY ) {
		    System.out.println( s );
		    // With console display on, the stack trace also goes to standard error before the file
		    // write.
		    ex.printStackTrace();
	    }
	    try {
		    m_outputStream.write( s.getBytes() );
		    // The stack trace goes to the same file stream, and autoflush pushes it out as it is
		    // printed.
		    ex.printStackTrace( new PrintStream( m_outputStream, true ) );
	    } catch ( Exception e ) {
	    	if ( !m_bLoggingError ) {

				MessageToUser.show( 'E',"[LogObject.logError()]Error in logging Exception" +e );
				m_bLoggingError = true;
	    	}
	    }
    }

    /**
     * Writes the error message to the log file with details like date,time,etc.
     *
     * @param strMsg - String to be appended to the log file
     */
    public static synchronized void logError( String strMsg ) {

	    startLog();
	    Date date = new Date();
	    StringBuffer m_stringBuffer = new StringBuffer();
	    m_stringBuffer.append( "\n[Error]:").append( '\n' ).append( date )
					  .append( '\n' ).append( strMsg ).append( '\n' );
	    String s = new String( m_stringBuffer );
	    if ( AppProperties.LOG_CONSOLE_DISPLAY ) {
		    System.out.println( s );
	    }
	    try {
	    	m_outputStream.write( s.getBytes() );
	    } catch ( Exception e ) {
	    	if ( !m_bLoggingError ) {
				MessageToUser.show( 'E',"[LogObject.logError()]Error in logging" );
				m_bLoggingError = true;
	    	}
	    }
    }

	/**
	 * Log the string to the log file
	 *
	 * @param strMsg - Message to be printed
	 */
  	public static synchronized void logInfo( String strMsg ) {

		// Information is written only when LOG_LEVEL is above 1, warnings only above 0, and errors
		// are always written.
		if ( AppProperties.LOG_LEVEL <= 1 ) {
			return;
		}
	    startLog();
	    Date date = new Date();
	    StringBuffer m_stringBuffer = new StringBuffer();
	    m_stringBuffer.append( "\n[Information]:" ).append( '\n' ).append( date )
					  .append( '\n' ).append( strMsg ).append( '\n' );
	    String s = new String( m_stringBuffer );
	    try {
	    	if( AppProperties.LOG_CONSOLE_DISPLAY ) {
	    		System.out.println( s );
	    	}
		    m_outputStream.write( s.getBytes() );
	    } catch ( Exception e ) {
	    	if ( !m_bLoggingError ) {
				MessageToUser.show('E',"[LogObject.logInfo()]Error in logging");
				m_bLoggingError = true;
	    	}
	   }
    }

    /**
     * Display the warning message and writes to the log file
     *
     * @param strMsg - Message to be appended to the log file
     */
  	public static synchronized void logWarning( String strMsg ) {

		if( AppProperties.LOG_LEVEL <= 0 ) {
			return;
		}
	    startLog();
	    Date date = new Date();
	    StringBuffer m_stringBuffer = new StringBuffer();
	    m_stringBuffer.append( "\n[Warning]:" ).append( '\n' ).append( date )
					  .append( '\n' ).append( strMsg ).append( '\n' );
	    String s = new String( m_stringBuffer );
	    try {
	    	if ( AppProperties.LOG_CONSOLE_DISPLAY ) {
	    		System.out.println( s );
	    	}
		    m_outputStream.write( s.getBytes() );
	    } catch ( Exception e ) {
	    	if ( !m_bLoggingError ) {
				MessageToUser.show( 'E',"[LogObject.logWarning()]Error in logging" );
				m_bLoggingError = true;
			}
	   	}
    }

    /*****************************************************
     * Prints a debugging trace of the calling method, class, file and line
     * to the console.
     ***************************************************/

    public static void logVinashakCustom ( Object obj, String fileName, int lineNum, String strMethodName){
    	 // start the log
	     startLog();
	     //create the date and time stamp
	     Date date = new Date ();

		 // Output goes only to the console, with the first line on standard error and the rest on
		 // standard output, so the lines can interleave.
		 System.out.println("");
	     System.err.print (   "[ Trace@Dev - " + date + " ] :: Inside Function "+ strMethodName  );
	     System.out.print("\n");
	      System.out.print (   "[Class = " + obj.getClass().getName() + ", File = " + fileName +", Line = "+ lineNum + "]");
	 	 System.out.println ( "\n");
    }

    /**
     * Print a star line on the log file
     */
  	public static synchronized void starLine() {

	    startLog();
	    StringBuffer m_stringBuffer = new StringBuffer();
	    m_stringBuffer.append( "\n********************************************************************\n" );
	    String s = new String( m_stringBuffer );
	    try {
	    	if ( AppProperties.LOG_CONSOLE_DISPLAY ) {
	    		System.out.println( s );
	    	}
		    m_outputStream.write( s.getBytes() );
	    } catch ( Exception e ) {
	    	if ( !m_bLoggingError ) {
				MessageToUser.show('E', "[LogObject.logInfo()]Error in logging" );
				m_bLoggingError = true;
			}
	   	}
    }

    /**
     *This function will start a new log file if the current
     *log file is empty or not smaller than the log size
     *else appends to the existing one
     */
    public static synchronized void startLog() {

	    try {
	    	// The file is resolved once, under m_logPath when that is set, otherwise relative to
	    	// the working directory.
	    	if ( m_file == null ) {

	    		if ( m_logPath != null ) {
	         		m_file = new File( m_logPath, AppProperties.LOG_NAME );
				}else{
					m_file = new File( AppProperties.LOG_NAME );
				}
	       	}
	       	// The log appends when the file has content below LOG_SIZE. An empty or full file is
	       	// truncated and a new header is written first.
	       	if ( m_outputStream != null ) {
	       		try { m_outputStream.close(); } catch ( Exception ce ) { }
	       	}
	       	if ( ( m_file.length() > 0 ) && ( m_file.length() < AppProperties.LOG_SIZE ) ) {
			       m_outputStream = new FileOutputStream( m_file.getPath(), true );

	       	}else{
	             	m_outputStream = new FileOutputStream( m_file.getPath() );
	             	header();
	       	}
     	} catch ( Exception e ) {
	     	if ( !m_bLoggingError ) {
		    	MessageToUser.show('E',"[LogObject.startLog()]Error in logging" );
		    	m_bLoggingError = true;
	     	}
     	}
	}
	/*Constructor of LogObject*/
  	public LogObject() {

	    // Creating an instance only opens the log; all methods are static.
	    startLog();
	}
}
