/*
 * Loads message metadata for a protocol from default_msg_details and keeps it as objects of this
 * same class, each carrying a protocol id, a message name, an XSD id and, once fetched, the XSD
 * text. getCommandNames reads all messages of a protocol ordered by name and caches the list in
 * the static hmProtocolCommands map; getCommandMetaData later finds an entry in that cached list
 * and stores the XSD text on it, so it needs getCommandNames to have run for the same protocol.
 * getXSD fetches that text lazily on first use. Equality and hashing use the XSD id only, while
 * ordering uses the message name. All queries use the shared connection from DatabaseConnector and
 * close only their own statements and result sets.
 */
package epcs.intf.db;

import epcs.chart.ParameterNode;
import epcs.util.LogObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class DataNodeMetaDataDAO implements Comparable{
	
	/**
	 * Maps a protocol id, boxed as Integer, to the list of metadata objects read for it; no method
	 * here removes entries, so each protocol's list is read from the database once.
	 */
	static HashMap hmProtocolCommands = new HashMap();

	
	/**
	 * XSD text held by getXSD or setXSD; null means it is not loaded yet.
	 */
	private String m_strXSD;
	private String m_strCommandName;
	int m_nXSDid;
	
		
	/**
	 * Fetches the XSD text for one message of a protocol and also stores it on the matching cached
	 * object.
	 */
	public static String getCommandMetaData(int ptclId,int nXsdID, int nDataNodeOption) throws Exception
	{
		System.out.println("in getcommands ptclId"+ptclId);
		System.out.println("in getcommands nXsdID"+nXsdID);
		
	    nDataNodeOption = 1;
		String strXSD = null;
		ArrayList arlCommands =null;
		// Requires the list cached by getCommandNames for ptclId; without it arlCommands is null
		// and indexOf throws NullPointerException, outside the try below.
		arlCommands = (ArrayList)(hmProtocolCommands.get(new Integer(ptclId)));
		// indexOf relies on equals, which compares only the XSD id, so a bare object built from
		// nXsdID finds the cached entry; an id not in the list gives -1 and get throws
		// IndexOutOfBoundsException.
		int nIndex = arlCommands.indexOf(new DataNodeMetaDataDAO(nXsdID));
		DataNodeMetaDataDAO objMetaData=(DataNodeMetaDataDAO)arlCommands.get(nIndex);
			String strQuery="Select msg_xsd From default_msg_details Where ptcl_id = ? and msg_xsd_id = ?";
		
			ResultSet resultSet = null;
			PreparedStatement preparedStatement = null;
			try{
				  Connection cn = DatabaseConnector.getDatabaseConnection();
				  preparedStatement = cn.prepareStatement(strQuery);
				  System.out.println("ptclId"+ptclId);
				  System.out.println("nXsdID"+nXsdID);
				  preparedStatement.setInt(1,ptclId); 
				  preparedStatement.setInt(2,nXsdID);
				  resultSet = preparedStatement.executeQuery();
				  // With no matching row, next() returns false and getString then throws
				  // SQLException, which is logged and rethrown below.
				  resultSet.next();
				  strXSD = resultSet.getString("msg_xsd");
				  // objMetaData is the instance held in the cache, so later getXSD calls on that
				  // instance return the stored text without a query.
				  objMetaData.setXSD(strXSD);
				  
			  }catch(SQLException se){
				  LogObject.logError("DataNodeMetaDataDAO: Cannot get XSD Contents from DataBase for ID "
															+nXsdID);
				  LogObject.logError(se);
				  throw se;
			  }catch(Exception e){
				  LogObject.logError("DataNodeMetaDataDAO: Cannot get XSD Contents from DataBase for ID "
						  							+nXsdID);
				  LogObject.logError(e);
				  throw e;
			  }
			  finally{
				  
				  try{
					  if(resultSet!=null)
					  	resultSet.close();
					  if(preparedStatement!=null)
					   	preparedStatement.close();
				   } catch (SQLException se) {
					   LogObject.logError("Error in closing the result set");
					   LogObject.logError(se);
				   }
			  }
								    							  
		return strXSD;
	}
	/**
	 * 
	 * @param ptclId
	 * @param stopReq
	 * @param nDataNodeOption
	 * @return
	 * @throws Exception
	 */
	public static ArrayList getCommandNames(int ptclId,boolean stopReq, int nDataNodeOption) throws Exception
	{
		System.out.println("in getCommandNames ptclId"+ptclId);
		System.out.println("in getCommandNames stopReq"+stopReq);
		System.out.println("in getcommands nDataNodeOption"+nDataNodeOption);
	 nDataNodeOption = 1;	   	
		ArrayList arlCommands=null;
		Connection dbConncetion = DatabaseConnector.getDatabaseConnection();		
		// A cached list is returned as the same shared instance, so changes a caller makes to it
		// are seen by every later caller and by getCommandMetaData.
		if((arlCommands = (ArrayList)(hmProtocolCommands.get(new Integer(ptclId))))!=null)
		{
				return arlCommands;
		}
		arlCommands = new ArrayList();
		
		String strSql = "";
		
		ResultSet resultSet = null;
		PreparedStatement preStatement = null;
	
		if(stopReq)
		{
			  System.out.println("in if of the query");
			  strSql = "Select msg_xsd_id, msg_name from default_msg_details "
						+ " where ptcl_id = "+ptclId;			  
				
		}
		else
		{
			strSql = "Select msg_xsd_id, msg_name from default_msg_details "
				+ " where ptcl_id = "+ptclId;
			
		}
		try{			
			
			// The cached list follows the database's ordering of msg_name.
			strSql += "  order by msg_name ";
			LogObject.log(strSql,"before");	
			
			preStatement = dbConncetion.prepareStatement(strSql);
			resultSet = preStatement.executeQuery();
			LogObject.log(strSql,"after");
			int xsdID = 0;
			String strCmdName=null;
			
			while ( resultSet.next() ){
				xsdID = (resultSet.getInt("msg_xsd_id"));
				// Names are trimmed before storing; a NULL msg_name throws NullPointerException
				// here, which the generic catch logs and rethrows.
				strCmdName = (resultSet.getString("msg_name")).trim();
				System.out.println("xsdID"+xsdID);
				System.out.println("Msg name"+strCmdName);
				arlCommands.add(new DataNodeMetaDataDAO(ptclId,strCmdName,xsdID));
			}
			// The list is cached only after every row was read, so a failure leaves no entry and
			// the next call queries again.
			hmProtocolCommands.put(new Integer(ptclId),arlCommands);
			
		}  catch (SQLException se) {
		    LogObject.logError("DataNodeMetaDataDAO: Cannot get Command Names from DataBase");
		    LogObject.logError(se);
			throw se;
		}catch(Exception e){
			LogObject.logError("DataNodeMetaDataDAO: Cannot get Command Names from DataBase");
			LogObject.logError(e);
			throw e;
		}finally{
			try {
				if(resultSet!=null)
				 	resultSet.close();
				if(preStatement!=null)
				 		 preStatement.close();
			 } catch (SQLException se) {
				 LogObject.logError(se);
				 LogObject.logError("Error in closing the result set");
			 } 
		}
		return arlCommands; 
	
	}
	
	/**
	 * Returns the XSD text for an XSD id whatever the protocol, taking the first row read; if the
	 * query fails, including when no row matches, the id's decimal text is returned instead, e.g.
	 * 42 gives "42".
	 */
	public static String getTimerExpiredXSD(int nXsdId)
	{
		String strQuery="Select msg_xsd from default_msg_details where msg_xsd_id= ?";
		ResultSet resultSet = null;
	 	PreparedStatement preparedStatement = null;
	 	String strDataNodeName = String.valueOf(nXsdId);
	 	int msgXDId=0;
	 	
	 	try{
	 		  Connection cn = DatabaseConnector.getDatabaseConnection();
	 		  preparedStatement = cn.prepareStatement(strQuery);
	         
	 		 preparedStatement.setInt(1,nXsdId);
	 		  resultSet = preparedStatement.executeQuery();
	 		  resultSet.next();
	 		  
	            strDataNodeName = resultSet.getString("msg_xsd");
	         
	
	 	  }catch(SQLException ex){
	 			 LogObject.logError(ex);
	 		  }
	 	  finally{
	 		  try{
	 			  if(resultSet!=null)
	 				  resultSet.close();
	 			  if(preparedStatement!=null)
	 				  preparedStatement.close();
	 		  } catch (SQLException se) {
	 			  LogObject.logError("Error in closing the result set");
	 			  LogObject.logError(se);
	 		  }
	 	  }
	 	return strDataNodeName;
	}
	
	int m_nPrtclID = 0;
	ParameterNode m_objRootNode = null;

	public DataNodeMetaDataDAO(){
		
	}
	
	/**
	 * Builds a lookup key holding only the XSD id, for equals-based searches such as indexOf in
	 * getCommandMetaData.
	 */
	public DataNodeMetaDataDAO(int p_nXSDId){
		
		m_nXSDid = p_nXSDId;
	}
	
	public DataNodeMetaDataDAO(int p_nPrtclID, String p_strCommandName, int p_nXSDId){
		m_strCommandName = p_strCommandName;
		m_nXSDid = p_nXSDId;
		m_nPrtclID = p_nPrtclID;
	}
	
	
	
	/**
	 * Compares MetaData Objects with the given Object in the order of the Data Node Name.
	 */
	public int compareTo(Object p_objMet) {
		// The other object's name comes from its toString; objects made with the XSD-id-only
		// constructor have a null name, and comparing from one throws NullPointerException.
		String objDataNodeName = ((DataNodeMetaDataDAO)p_objMet).toString();
		return m_strCommandName.compareTo(objDataNodeName);
	}
	
	/**
	 * Two objects are said to be equal if their meta data has same XSD ID.
	 */
	public boolean equals(Object obj){
		if(obj!=null && obj instanceof DataNodeMetaDataDAO){
			if(m_nXSDid == ((DataNodeMetaDataDAO)obj).m_nXSDid)
				return true;
			else 
				return false;
		}
		
		return false;
		
	}
	
	
	
	public String getMsgName() {
		return m_strCommandName;
	}

	public int getDataNodeXsdId() {
		return m_nXSDid;
	}

	public ParameterNode getRootNode() {
		return m_objRootNode;
	}

	/**
	 * Loads the XSD text on first call through getCommandMetaData and keeps it in m_strXSD; a load
	 * failure is logged and null returned, and the next call tries again.
	 */
	public String getXSD(int nDataNodeOption) {
		nDataNodeOption = 1;
		if(m_strXSD==null)
		{
			try{
			m_strXSD=getCommandMetaData(m_nPrtclID,m_nXSDid,nDataNodeOption);
			
			}catch(Exception e){
				LogObject.logError(e);
			}
		}
		
		return m_strXSD;
	}
	/**
	 * Looks up the XSD id of a named message in a protocol; 0 is returned when the query fails,
	 * including when no row matches.
	 */
	public int getXsdID(int ptcl_id,String dataNodeName)
	{
		String strQuery="Select msg_xsd_id From default_msg_details Where ptcl_id = ? and msg_name = ?";
		System.out.println("query"+strQuery);		
		ResultSet resultSet = null;
		PreparedStatement preparedStatement = null;
		int dataNodeXDId=0;
		System.out.println("TESTING ==== "+dataNodeName);
		try{
	 		  Connection cn = DatabaseConnector.getDatabaseConnection();
	 		  preparedStatement = cn.prepareStatement(strQuery);
	         
	 		  preparedStatement.setInt(1,ptcl_id);
	 		  preparedStatement.setString(2,dataNodeName);
	 		  resultSet = preparedStatement.executeQuery();
	 		  resultSet.next();
	         
	 		 dataNodeXDId = resultSet.getInt("msg_xsd_id");
	
	 	}catch(SQLException ex){
	 			LogObject.logError(ex);
	    }
	 	finally{
	 		try{
	 			if(resultSet!=null)
	 				resultSet.close();
	 			if(preparedStatement!=null)
	 				preparedStatement.close();
	 		} catch (SQLException se) {
	 			LogObject.logError("Error in closing the result set");
	 			LogObject.logError(se);
	 		}
	 	}
		
		return dataNodeXDId;
		
	}

	/**
	 * Returns the message name for an XSD id, falling back to the id's decimal text when the query
	 * fails or finds no row, as getTimerExpiredXSD does for the XSD text.
	 */
	public String getXsdName(int nXsdId)
	{
		
		//To get the Require Message name
		LogObject.starLine();
		System.out.println(nXsdId);
		LogObject.starLine();
		String strQuery="Select msg_name from default_msg_details where msg_xsd_id= ?";
		ResultSet resultSet = null;
	 	PreparedStatement preparedStatement = null;
	 	String strDataNodeName = String.valueOf(nXsdId);
	 	int msgXDId=0;
	 	
	 	try{
	 		  Connection cn = DatabaseConnector.getDatabaseConnection();
	 		  preparedStatement = cn.prepareStatement(strQuery);
	         
	 		 preparedStatement.setInt(1,nXsdId);
	 		  resultSet = preparedStatement.executeQuery();
	 		  resultSet.next();
	 		  
	            strDataNodeName = resultSet.getString("msg_name");
	         
	
	 	  }catch(SQLException ex){
	 			 LogObject.logError(ex);
	 		  }
	 	  finally{
	 		  try{
	 			  if(resultSet!=null)
	 				  resultSet.close();
	 			  if(preparedStatement!=null)
	 				  preparedStatement.close();
	 		  } catch (SQLException se) {
	 			  LogObject.logError("Error in closing the result set");
	 			  LogObject.logError(se);
	 		  }
	 	  }
	 	System.out.println(strDataNodeName);
	 	LogObject.starLine();
		return strDataNodeName;
	}

	/**
	 * 
	 * @return HashCode for the XSDId for which this Meta Data holds.
	 */
	public int hashCode() {
		// Hashing on the XSD id keeps hashCode consistent with equals.
		return m_nXSDid;
	}

	
	/**
	 * Sets Name of the Data Node for which this Meta Data Holds
	 * @param dataNodeName
	 */
	public void setDataNodeName(String dataNodeName) {
		m_strCommandName = dataNodeName;
	}

	/**
	 * After this, getXSD queries the database again unless setXSD is called first.
	 */
	public void setRootNode(ParameterNode p_objNode) {
		m_objRootNode =  p_objNode;
		m_strXSD = null;// To imply XSD must be set again from this root node
	}

	public void setXSD(String strXSD) {
		m_strXSD = strXSD;
	}
	
	
	/**
	 * Retrieves name of the Data Node for which this Meta Data Holds.
	 */
	public String toString() {
		return m_strCommandName;
	}
	
	
	
	
	

}
