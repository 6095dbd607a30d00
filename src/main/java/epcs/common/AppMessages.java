/*
 * Provides message text constants and a lookup of error text by number. initErrorFile must run
 * first: it loads key-value pairs from a properties file into a shared Properties object. getError
 * then reads from that object, building the key from a fixed prefix and the number.
 */
package epcs.common;

import epcs.util.LogObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class AppMessages {
	public static final String MSG_SERVER_SOCKET_CLOSED = "";
	
	public static final String MSG_SERVER_SOCKET_CLOSED_ABNORMALLY = "";
	
	public static final String MSG_CLIENT_SOCKET_CLOSED = "";
	
	public static final String MSG_CONNECTION_NOT_ESTABLISHED = "";
	
	public static final String MSG_SERVER_SOCKET_NOTOPENED = "";
	
	public static final String MSG_NONRECOVERABLE_ERROR = "";
	
	public static final String MSG_CLIENT_ASYNC_SOCKET_CLOSED_ABNORMALLY = "";
	
	public static final String MSG_READ_UNSUCCESSFULL = "";
	
	public static final String MSG_SOCKET_CLIENT_TIMEDOUT = "";
	
	public static final String MSG_CONNECTION_NOT_VALID = "";
	
	public static final String MSG_SEND_UNSUCCESSFULL = "";
	
	public static final String MSG_CONN_DEAD = "";
	
	public static final String MSG_SCENARIO_XML_STORING = "";
	
	public static final String MSG_LISTENER_REGISTRATION_INCOMPLETE = "";
	
	public static final String MSG_SCENARIO_XSD_READING = "";
	
	public static final String MSG_WRONG_RESPONSE = "";
	
	public static final String MSG_SCENARIO_EXECUTING_SUCCESSFULLY = 
		"Procedure Executing successfully";
	
	public static final String MSG_CANNOT_EXECUTE_SCENARIO = "";

	public static final String MSG_SCENARIO_EXECUTED_SUCCESSFULLY = "";

	public static final String MSG_SCENARIO_EXECUTED_UNSUCCESSFULLY = "";
	
	public static final String MSG_SOCKET_CLIENT_READ_TIMEDOUT = "";

	/**
	 * Null until initErrorFile runs, so calling getError before that throws NullPointerException.
	 */
	private static Properties m_errorPropeties;
	/**
	 * A relative path, so java.io.File resolves it against the JVM's working directory, not the
	 * class path.
	 */
	private static String EPCSErrorFile = "epcsError.txt";

	/**
	 * Returns the text stored under "EPCS" followed by the number; for example, 12 looks up
	 * "EPCS12". An absent key returns null, and every call also prints the value to standard
	 * output.
	 */
	public static String getError(int errorNO){
		String str = "";
		if(m_errorPropeties.getProperty("EPCS"+errorNO)!=null){
		}
		str=m_errorPropeties.getProperty("EPCS"+errorNO);
		System.out.println("Value In AppMessages"+str);
		return str;
	}		

	/**
	 * Each call replaces the Properties object, so keys from an earlier load are dropped.
	 * Properties.load reads the file as ISO 8859-1 with backslash escapes. A missing file leaves
	 * the table empty, so every later lookup returns null.
	 */
	public static void initErrorFile() {
		m_errorPropeties = new Properties();
		File errorFile = new File(EPCSErrorFile);
		try {
			FileInputStream readFile = new FileInputStream(errorFile);
			m_errorPropeties.load(readFile);
			System.out.println("FileLoaded");			
		}
		catch (FileNotFoundException error) {
			// a missing error file is ignored
		} catch (IOException ioe) {
			LogObject.logError(ioe);
		} catch (Exception e) {
			LogObject.logError(e);
		}
	}	

}
