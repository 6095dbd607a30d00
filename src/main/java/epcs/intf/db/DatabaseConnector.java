/*
 * Keeps one static JDBC connection to a PostgreSQL database, shared by subclasses such as
 * BatchFileDAO and by static callers. Each of the three getters returns that connection while it
 * is open and otherwise loads the driver and opens a new one with the user and password from
 * AppProperties, differing only in the URL they build. Because the open connection is returned
 * first, a getter asked for another database or host still returns the current connection until it
 * is closed. On a failed connect the error is logged, the user is shown a message and m_conn is
 * returned unchanged, which is null when no connection existed.
 */
package epcs.intf.db;

import epcs.common.AppProperties;
import epcs.util.LogObject;
import epcs.util.MessageToUser;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Used for making Connection with Database
 */
public class DatabaseConnector {
	/**
	 * Shared by every caller and subclass; null when no connection has been opened or after a
	 * close method closed an open one.
	 */
	protected static Connection m_conn=null;
	/**
	 * Built once when the class loads; getDatabaseConnection builds the same URL again from
	 * AppProperties on each connect.
	 */
	private final static String m_strDSN=new StringBuilder("jdbc:postgresql:").append(AppProperties.DB_SERVER_ADDRESS).toString();
    private final static String m_strUserId=AppProperties.DB_USER_ID;
	private final static String m_strPassword=AppProperties.DB_USER_PWD;
	
	/**
	 * Closes the Database Connection
	 */
	public static void closeConnection() throws Exception{
		try {
			// Closes only a connection that is still open; a closed but non-null m_conn is left as
			// it is.
			if ((m_conn != null) && (m_conn.isClosed() != true))
			{
				LogObject.logWarning("Closing DB Connection ");
				m_conn.close();
				m_conn = null;
			}
		} catch (Exception sqlException) {
			throw new Exception(sqlException.getMessage());
		}
	}
	
	/**
	 * Closes the Database Connection
	 */
	public static void closeConnectionFinally(){
		// Same as closeConnection, except that failures are swallowed rather than rethrown.
		try {
			if ((m_conn != null) && (m_conn.isClosed() != true))
			{
				m_conn.close();
				LogObject.logInfo("Database connection closed");
				m_conn = null;
			}
		} catch (Exception sqlException) {
		}

	}
	/**
	 * This Method is getter method that returns database connection
	 * as this class is responsible for holding Database Connection object.
	 */
	public static Connection getDatabaseConnection(){
		try{
			if(m_conn!=null){
			    if(!m_conn.isClosed())
			        return m_conn;
			    else m_conn = null;
			}
			LogObject.log(new Object(),"org.postgresql.Driver");
			
			// Loading the driver class registers it with DriverManager; a load failure is only
			// logged and the connection attempt below still runs.
			Class.forName("org.postgresql.Driver");
		 }catch (Exception cnfe){
			 LogObject.logError("NOT REGISTERED WITH DRIVER..!");
		  } 
		  
		  try{
		  	  LogObject.log(new Object(),"DriverManager.getConnection");
			  m_conn = DriverManager.getConnection(new StringBuilder("jdbc:postgresql:").append(AppProperties.DB_SERVER_ADDRESS).toString(),m_strUserId,m_strPassword );
			  LogObject.logWarning("New DB Connection created");
	      }catch(Exception se){
	    	  LogObject.logError(new StringBuilder("Could not connect to the database =").append(AppProperties.DB_SERVER_ADDRESS)
	    	  																				.append(", login=").append(m_strUserId).toString());
			  MessageToUser.show('E',"Connection to database failed");	
		  }

		  LogObject.log(new Object(),"return m_conn");
		return m_conn;
	}
	
	
	/** Selects any database to establish connection
	 * according to selection.
	 */
	public static Connection getSelectedDatabaseConnection(String dbSpec){
		try{
			if(m_conn!=null){
			    if(!m_conn.isClosed())
			        return m_conn;
			    else m_conn = null;
			}
			LogObject.log(new Object(),"org.postgresql.Driver");
			
			Class.forName("org.postgresql.Driver");
		 }catch (Exception cnfe){
			 LogObject.logError("NOT REGISTERED WITH DRIVER..!");
		 }
		  // Replaces the database name after the last '/' of the configured address, e.g.
		  // "//host:5432/main" with dbSpec "report" gives "//host:5432/report"; with no '/',
		  // lastIndexOf is -1, the prefix is empty and dbSpec alone follows "jdbc:postgresql:".
		  int lioDbSerAdd = AppProperties.DB_SERVER_ADDRESS.lastIndexOf("/");
		  String serAdd = AppProperties.DB_SERVER_ADDRESS.substring(0, (lioDbSerAdd+1));
		  String newSerAdd = serAdd.concat(dbSpec);
		  
		  try{
			  	LogObject.log(new Object(),"DriverManager.getConnection");
			  	m_conn = DriverManager.getConnection(new StringBuilder("jdbc:postgresql:").append(newSerAdd).toString(),m_strUserId,m_strPassword );
			  	LogObject.logWarning("New DB Connection created");
	      }catch(Exception se){
	    	  LogObject.logError(new StringBuilder("Could not connect to the database =").append(newSerAdd)
	    	  							        .append(", login=").append(m_strUserId).toString());
			  MessageToUser.show('E',"Connection to database failed"); 
	      }

		  LogObject.log(new Object(),"return m_conn");
		  return m_conn;
	}
	
	
	 /** Connection for fetching data from a remote DB.
	 */
	public static Connection getDatabaseConnectiongForFetchDB(String ip){
		try{
			if(m_conn!=null){
			    if(!m_conn.isClosed())
			        return m_conn;
			    else m_conn = null;
			}
			LogObject.log(new Object(),"org.postgresql.Driver");
			
			Class.forName("org.postgresql.Driver");
		 }catch (Exception cnfe){
			 LogObject.logError("NOT REGISTERED WITH DRIVER..!");
		  } 
		  
		  try{
		  	  LogObject.log(new Object(),"DriverManager.getConnection");
			  m_conn = DriverManager.getConnection(new StringBuilder("jdbc:postgresql://").append(ip).append("/")
			  						       .append(AppProperties.DEFAULT_DB_SPEC).toString(),m_strUserId,m_strPassword );
			  LogObject.logWarning("New DB Connection created");
	      }catch(Exception se){
	    	  LogObject.logError(new StringBuilder("Could not connect to the database =//").append(ip).append("/")
	    	  					  .append(AppProperties.DEFAULT_DB_SPEC).append(", login=").append(m_strUserId).toString());
			  MessageToUser.show('E',"Connection to database failed"); 
	      }

		  LogObject.log(new Object(),"return m_conn");
		  return m_conn;
	}
	
	/**
	 * Enables or disables auto commit on the current connection
	 * @param p_bAutoCommit Decides on whether auto commit is enabled
	 */
	public static void setAutoCommit(boolean p_bAutoCommit) throws Exception{
		// Requires an already open connection; none is opened here.
		if(m_conn == null || m_conn.isClosed())
			throw new Exception("Cannot set auto commit on closed Database Connection");
			
		if(p_bAutoCommit){
			try{
				m_conn.setAutoCommit(true);
			}catch (Exception e){
				LogObject.logError(new StringBuilder(
												"Error in setting auto commit to true. Cause: ").
												append(e.getMessage()).toString());
				throw e;
			}
		}else{
			try{
				m_conn.setAutoCommit(false);
			}catch (Exception e){
				LogObject.logError(new StringBuilder(
												"Error in setting auto commit to false. Cause: ").
												append(e.getMessage()).toString());
				// If auto-commit cannot be disabled, the connection is replaced and the error is
				// rethrown, since the new connection keeps the driver's default auto-commit.
				closeConnectionFinally();
 				getDatabaseConnection();
				throw e;
			}
		}
	}
}
